/*
 * Reads a resistor's color bands, either from the live camera preview or from colors picked by
 * hand, and shows the resistance they encode. Camera frames land on a TextureView.
 * updateFromPreview samples the pixels under four picker bars, and nearestDigit, nearestMultiplier
 * and a tolerance scan match each sample to a reference color by its CIELAB difference (rgbToXyz,
 * then xyzToLab, then colorDifference). The value is the two digits times the multiplier, shown in
 * ohms or kilohms. Listener objects receive this activity and share its public fields, such as the
 * camera device, session, request builder, zoom and band flags; zoom and focus take effect only
 * once a device and session exist. Consent loading and banner ads start in onCreate and follow the
 * pause, resume and destroy calls.
 */
package com.valrolio.resistorcolorcode;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import banner.BannerManager;

import callbacks.ConsentErrorCallback;

import com.google.android.gms.ads.MobileAds;

import consent.ComponentBuilder;
import consent.ComponentFactory;
import consent.ConsentComponent;
import consent.ConsentManager;
import consent.ConsentRequester;
import consent.DelegateProvider;
import consent.FormException;
import consent.FormFactory;
import consent.FormHolder;
import consent.FormHolderProvider;
import consent.FormLoader;
import consent.FormRequest;
import consent.FormRequestFactory;
import consent.ListenerFactory;
import consent.Provider;
import consent.Providers;
import consent.Statics;

import consentrequest.ConsentParams;

import gestures.TouchListener;

import app.resistor.listeners.AdInitListener;
import app.resistor.listeners.AdLoadRunnable;
import app.resistor.listeners.CameraStateCallback;
import app.resistor.listeners.ColorApplyListener;
import app.resistor.listeners.ColorSelectListener;
import app.resistor.listeners.HelperHolder;
import app.resistor.listeners.ScaleListener;
import app.resistor.listeners.SeekBarListener;
import app.resistor.listeners.SurfaceListener;
import app.resistor.listeners.TouchActionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import listeners.ConsentSuccessCallback;

import androidx.core.content.PermissionChecker;

import sorting.ColorComparator;

import tasks.InitTask;

/**
 * The activity is itself a pinch listener whose onScale turns the gesture into a clamped sensor
 * crop, but onCreate gives its own detector a separate ScaleListener.
 */
public class ResistorCodeHelper extends AppCompatActivity implements ScaleGestureDetector.OnScaleGestureListener {

    public BannerManager bannerManager;
    public FrameLayout adViewContainer;
    public ResistorView resistorView;

    public CameraManager cameraManager;
    public TextureView textureView;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder requestBuilder;
    public String cameraId;
    public Bitmap pictureBitmap;
    /**
     * Zoom factor shared by the sensor crop in applyZoom and the bitmap drawing in drawPreview;
     * onScale keeps it between 1 and 5.
     */
    public float zoomScale = 1.0f;
    /**
     * Offsets in view pixels, added after scaling in drawPreview, which clamps them to the range
     * the scaled bitmap allows.
     */
    public float panX = 0f, panY = 0f;

    public float lastTouchX = 0f, lastTouchY = 0f;

    /**
     * Active pixel array of the sensor, read in openCamera. The focus region and the zoom crop are
     * both given in its coordinates, and applyZoom does nothing while it is null.
     */
    public Rect sensorArraySize;
    /**
     * Clockwise sensor rotation in degrees, read in openCamera; triggerAutoFocus turns a touch
     * point once for every 90 degrees of it.
     */
    public int sensorOrientation;
    /**
     * Set in openCamera to true only when CONTROL_AF_MODE_MACRO is among the listed modes; other
     * autofocus modes leave it false.
     */
    public boolean autoFocusSupported;
    public boolean flashOn;
    public ScaleGestureDetector scaleDetector;
    public SeekBar widthSeekBar;
    public SeekBar heightSeekBar;
    public SeekBar spacingSeekBar;

    public TextView colorLabel1;
    public TextView colorLabel2;
    public TextView colorLabel3;
    public TextView colorLabel4;

    public RelativeLayout ledLayout;
    public RelativeLayout pictureLayout;
    public RelativeLayout freezeLayout;
    public RelativeLayout focusLayout;
    public RelativeLayout aboutLayout;
    public RelativeLayout band0Layout;
    public RelativeLayout band1Layout;
    public RelativeLayout band2Layout;
    public RelativeLayout band3Layout;
    public RelativeLayout manualPanel;
    public RelativeLayout manualBackLayout;
    public RelativeLayout manualSelectLayout;
    public ColorPickerView colorPickerView;
    public AlertDialog colorDialog;

    public TextView resistorValueText;
    public TextView resistorValueText2;

    public boolean touchActive = false;
    public boolean previewFrozen = false;
    public ConsentManager consentManager;
    /**
     * Set to this in onCreate before anything in this class reads it.
     */
    public ResistorCodeHelper helperInstance;

    /**
     * Posted to uiHandler in onResume and removed from it in onPause.
     */
    public final AdLoadRunnable refreshTask = new AdLoadRunnable(this, 0);

    public final SurfaceListener surfaceListener = new SurfaceListener(this);

    /**
     * onResume reopens the camera only while this is true.
     */
    public boolean showResults = true;

    /**
     * Passed to CameraManager.openCamera, which reports the opened or failed device to it.
     */
    public final CameraStateCallback cameraStateCallback = new CameraStateCallback(this);

    /**
     * Built while the activity is constructed, so posted tasks run on that thread's looper, which
     * for an activity is the main thread.
     */
    public final Handler uiHandler = new Handler();

    /**
     * Tolerance labels keyed by "#RRGGBB" hex strings; the map stays empty until
     * populateToleranceColors runs.
     */
    public final HashMap<String, String> toleranceColors = new HashMap<>();
    /**
     * Channels are expected in the range 0 to 255. Each channel is linearized with the sRGB curve:
     * values up to 0.04045 are divided by 12.92, and brighter ones are raised to the power 2.4.
     * The channels are then mixed by the sRGB-to-XYZ matrix for a D65 white and scaled to a 0 to
     * 100 range, so white (255, 255, 255) gives about (95.047, 100, 108.883) and black gives (0,
     * 0, 0).
     */
    public static double[] rgbToXyz(int[] rgb) {
        double r = rgb[0] / 255.0;
        double g = rgb[1] / 255.0;
        double b = rgb[2] / 255.0;
        r = (r > 0.04045) ? Math.pow((r + 0.055) / 1.055, 2.4) : (r / 12.92);
        g = (g > 0.04045) ? Math.pow((g + 0.055) / 1.055, 2.4) : (g / 12.92);
        b = (b > 0.04045) ? Math.pow((b + 0.055) / 1.055, 2.4) : (b / 12.92);
        double x = r * 0.4124564 + g * 0.3575761 + b * 0.1804375;
        double y = r * 0.2126729 + g * 0.7151522 + b * 0.0721750;
        double z = r * 0.0193339 + g * 0.1191920 + b * 0.9503041;
        return new double[] { x * 100, y * 100, z * 100 };
    }

    /**
     * Each axis is divided by the D65 white, so white becomes L 100, a 0, b 0 and black becomes L
     * 0. Ratios at or below 0.008856 use the linear segment instead of the cube root, which keeps
     * the slope finite near zero.
     */
    public static double[] xyzToLab(double[] xyz) {
        double x = xyz[0] / 95.047;
        double y = xyz[1] / 100.000;
        double z = xyz[2] / 108.883;
        x = x > 0.008856 ? Math.pow(x, 1.0 / 3.0) : (7.787 * x + 16.0 / 116.0);
        y = y > 0.008856 ? Math.pow(y, 1.0 / 3.0) : (7.787 * y + 16.0 / 116.0);
        z = z > 0.008856 ? Math.pow(z, 1.0 / 3.0) : (7.787 * z + 16.0 / 116.0);

        double l = 116 * y - 16;
        double a = 500 * (x - y);
        double b = 200 * (y - z);

        return new double[] { l, a, b };
    }

    // Perceptual difference between two RGB colors, computed in CIELAB space.
    public static double colorDifference(int[] rgb1, int[] rgb2) {
        // Both colors go through the same RGB to XYZ to Lab chain before being compared, so only
        // the Lab values matter from here on.
        double[] xyz1 = rgbToXyz(rgb1);
        double[] xyz2 = rgbToXyz(rgb2);

        double[] lab1 = xyzToLab(xyz1);
        double[] lab2 = xyzToLab(xyz2);

        double L1 = lab1[0], a1 = lab1[1], b1 = lab1[2];
        double L2 = lab2[0], a2 = lab2[1], b2 = lab2[2];

        double deltaLPrime = L2 - L1;
        double Lbar = (L1 + L2) / 2;
        double C1 = Math.sqrt(a1 * a1 + b1 * b1);
        double C2 = Math.sqrt(a2 * a2 + b2 * b2);
        double Cbar = (C1 + C2) / 2;

        // G stretches a* more for dull colors. At a mean chroma of 0, G is 0.5 and a* is
        // multiplied by 1.5; at a mean chroma of 25, G is about 0.146; at high chroma G nears 0.
        double G = 0.5 * (1 - Math.sqrt(Math.pow(Cbar, 7) / (Math.pow(Cbar, 7) + Math.pow(25, 7))));
        double a1Prime = (1 + G) * a1;
        double a2Prime = (1 + G) * a2;

        double C1Prime = Math.sqrt(a1Prime * a1Prime + b1 * b1);
        double C2Prime = Math.sqrt(a2Prime * a2Prime + b2 * b2);
        double CbarPrime = (C1Prime + C2Prime) / 2;

        // Hues are put into the range 0 to 360 degrees. A gray has a' and b both 0, so atan2 gives
        // it a hue of 0.
        double h1Prime = Math.atan2(b1, a1Prime) * (180 / Math.PI);
        if (h1Prime < 0) h1Prime += 360;
        double h2Prime = Math.atan2(b2, a2Prime) * (180 / Math.PI);
        if (h2Prime < 0) h2Prime += 360;

        double deltaCPrime = C2Prime - C1Prime;
        double deltahPrime;
        // The hue difference takes the short way round the circle: hues of 350 and 10 differ by
        // 340, so the second branch gives 10 - 350 + 360 = 20.
        if (Math.abs(h1Prime - h2Prime) <= 180) {
            deltahPrime = h2Prime - h1Prime;
        } else if (h2Prime <= h1Prime) {
            deltahPrime = h2Prime - h1Prime + 360;
        } else {
            deltahPrime = h2Prime - h1Prime - 360;
        }
        // This turns the hue angle difference into a distance scaled by the geometric mean chroma,
        // so it is 0 whenever either color has zero chroma.
        double deltaHPrime = 2 * Math.sqrt(C1Prime * C2Prime) * Math.sin(Math.toRadians(deltahPrime / 2));

        double HbarPrime;
        // When the hues are more than 180 degrees apart, 360 is added before halving; 350 and 10
        // give (350 + 10 + 360) / 2 = 360.
        if (Math.abs(h1Prime - h2Prime) <= 180) {
            HbarPrime = (h1Prime + h2Prime) / 2;
        } else {
            HbarPrime = (h1Prime + h2Prime + 360) / 2;
        }

        double T = 1 - 0.17 * Math.cos(Math.toRadians(HbarPrime - 30)) +
                0.24 * Math.cos(Math.toRadians(2 * HbarPrime)) +
                0.32 * Math.cos(Math.toRadians(3 * HbarPrime + 6)) -
                0.20 * Math.cos(Math.toRadians(4 * HbarPrime - 63));

        // theta peaks at 30 degrees at a mean hue of 275 and falls off within roughly 25 degrees
        // either side. R_T then couples the chroma and hue terms through R_C, which grows with
        // mean chroma.
        double theta = 30 * Math.exp(-Math.pow((HbarPrime - 275) / 25, 2));
        double R_C = 2 * Math.sqrt(Math.pow(CbarPrime, 7) / (Math.pow(CbarPrime, 7) + Math.pow(25, 7)));
        // S_L is 1 at a mean lightness of 50 and grows as lightness moves away from it; at 100 it
        // is about 1.75.
        double S_L = 1 + (0.015 * Math.pow(Lbar - 50, 2)) / Math.sqrt(20 + Math.pow(Lbar - 50, 2));
        double S_C = 1 + 0.045 * CbarPrime;
        double S_H = 1 + 0.015 * CbarPrime * T;
        double R_T = -Math.sin(Math.toRadians(2 * theta)) * R_C;

        // With all three weights at 1, each difference is divided only by its S factor.
        double k_L = 1.0;
        double k_C = 1.0;
        double k_H = 1.0;

        // Identical inputs give 0. Black against white gives about 100, coming almost entirely
        // from the lightness term, since both chromas are 0 and S_L is 1 at a mean lightness of
        // 50.
        double value = Math.sqrt(
                Math.pow(deltaLPrime / (k_L * S_L), 2) +
                        Math.pow(deltaCPrime / (k_C * S_C), 2) +
                        Math.pow(deltaHPrime / (k_H * S_H), 2) +
                        R_T * (deltaCPrime / (k_C * S_C)) * (deltaHPrime / (k_H * S_H))
        );

        return value;
    }
    /**
     * Fills the eight tolerance entries. put overwrites existing keys, so calling this repeatedly
     * does not duplicate entries; the band digit colors black, orange, yellow and white have no
     * tolerance here.
     */
    public final void populateToleranceColors() {
        toleranceColors.put("#8B4513", "±1%");
        toleranceColors.put("#FF0000", "±2%");
        toleranceColors.put("#008000", "±0.5%");
        toleranceColors.put("#0000FF", "±0.25%");
        toleranceColors.put("#EE82EE", "±0.1%");
        toleranceColors.put("#808080", "±0.05%");
        toleranceColors.put("#FFD700", "±5%");
        toleranceColors.put("#C0C0C0", "±10%");
    }
    /**
     * Filled with the ten digit entries by nearestDigit, so it stays empty until that method first
     * runs.
     */
    public final HashMap<String, Integer> digitColors = new HashMap<>();

    /**
     * Returns the position of hexColor in the fixed twelve-entry list, from 0 for black to 11 for
     * silver, or -1 when the color is absent. The match is an exact string comparison, so
     * "#8b4513" in lower case is not found.
     */
    public static int colorIndex(ResistorCodeHelper ctx, String hexColor) {
        String[] bandColors = {
                "#000000", // black
                "#8B4513", // brown
                "#FF0000", // red
                "#FFA500", // orange
                "#FFFF00", // yellow
                "#008000", // green
                "#0000FF", // blue
                "#EE82EE", // violet
                "#808080", // gray
                "#FFFFFF", // white
                "#FFD700", // gold
                "#C0C0C0"  // silver
        };
        return Arrays.asList(bandColors).indexOf(hexColor);
    }


    public static final int DEFAULT_INDEX = 0;
    /**
     * Expects "#RRGGBB" and reads characters 1 to 6 as three hex pairs, so "#8B4513" gives (139,
     * 69, 19). A shorter string throws StringIndexOutOfBoundsException, and non-hex digits throw
     * NumberFormatException.
     */
    public static int[] parseHexColor(String hex) {
        int r = Integer.parseInt(hex.substring(1, 3), 16);
        int g = Integer.parseInt(hex.substring(3, 5), 16);
        int b = Integer.parseInt(hex.substring(5, 7), 16);
        return new int[] { r, g, b };
    }
    public final HashMap<String, String> colorNames = new HashMap<>();
    /**
     * Returns the name of the reference color with the smallest colorDifference from the given
     * color. The ten entries are put into colorNames on every call, overwriting rather than
     * duplicating, and gold and silver are not among them. A tie goes to whichever entry the
     * HashMap yields first.
     */
    public final String nearestColorName(int color) {
        colorNames.put("#000000", "black");
        colorNames.put("#8B4513", "brown");
        colorNames.put("#FF0000", "red");
        colorNames.put("#FFA500", "orange");
        colorNames.put("#FFFF00", "yellow");
        colorNames.put("#008000", "green");
        colorNames.put("#0000FF", "blue");
        colorNames.put("#EE82EE", "violet");
        colorNames.put("#808080", "gray");
        colorNames.put("#FFFFFF", "white");
        // Formatting to "#RRGGBB" and parsing back yields the three 8-bit channels and drops
        // alpha, so 0xFF8B4513 becomes "#8B4513" and then (139, 69, 19).
        String hex = String.format("#%02X%02X%02X", Color.red(color), Color.green(color), Color.blue(color));
        int[] rgb1 = parseHexColor(hex);
        double minDiff = Double.MAX_VALUE;
        String nearestName = null;
        // Starting minDiff at Double.MAX_VALUE lets the first finite difference win; a later entry
        // replaces it only if strictly smaller.
        for (Map.Entry<String, String> entry : colorNames.entrySet()) {
            int[] rgb2 = parseHexColor(entry.getKey());
            double diff = colorDifference(rgb1, rgb2);
            if (diff < minDiff) {
                minDiff = diff;
                nearestName = entry.getValue();
            }
        }
        // The hex string is returned only if no comparison beat the starting value.
        return nearestName != null ? nearestName : hex;
    }
    /**
     * Maps a color to the band digit 0 to 9 of the nearest reference color, using the same
     * fill-then-scan scheme as nearestColorName. Filling digitColors here is also what gives
     * showColorPicker its digit palette. The result is null only if no comparison beats the
     * starting value.
     */
    public final Integer nearestDigit(int color) {
        digitColors.put("#000000", 0); // black
        digitColors.put("#8B4513", 1); // brown
        digitColors.put("#FF0000", 2); // red
        digitColors.put("#FFA500", 3); // orange
        digitColors.put("#FFFF00", 4); // yellow
        digitColors.put("#008000", 5); // green
        digitColors.put("#0000FF", 6); // blue
        digitColors.put("#EE82EE", 7); // violet
        digitColors.put("#808080", 8); // gray
        digitColors.put("#FFFFFF", 9); // white
        String hex = String.format("#%02X%02X%02X", Color.red(color), Color.green(color), Color.blue(color));
        int[] rgb1 = parseHexColor(hex);

        double minDiff = Double.MAX_VALUE;
        Integer nearestDigit = null;

        for (Map.Entry<String, Integer> entry : digitColors.entrySet()) {
            int[] rgb2 = parseHexColor(entry.getKey());
            double diff = colorDifference(rgb1, rgb2);
            if (diff < minDiff) {
                minDiff = diff;
                nearestDigit = entry.getValue();
            }
        }
        return nearestDigit;
    }
    public final HashMap<String, Double> multiplierColors = new HashMap<>();
    /**
     * Maps a color to the multiplier of the nearest of ten reference colors. In this table gray
     * stands for ×0.01 and white for ×0.1, and gold and silver are not listed. Like nearestDigit,
     * it fills the map that showColorPicker offers as the multiplier palette.
     */
    public final Double nearestMultiplier(int color) {
        multiplierColors.put("#000000", 1.0);     // black → ×1
        multiplierColors.put("#8B4513", 10.0);    // brown → ×10
        multiplierColors.put("#FF0000", 100.0);   // red → ×100
        multiplierColors.put("#FFA500", 1e3);     // orange → ×1k
        multiplierColors.put("#FFFF00", 1e4);     // yellow → ×10k
        multiplierColors.put("#008000", 1e5);     // green → ×100k
        multiplierColors.put("#0000FF", 1e6);     // blue → ×1M
        multiplierColors.put("#EE82EE", 1e7);     // violet → ×10M
        multiplierColors.put("#808080", 0.01);    // gray → ×0.01
        multiplierColors.put("#FFFFFF", 0.1);     // white → ×0.1


        String hex = String.format("#%02X%02X%02X", Color.red(color), Color.green(color), Color.blue(color));
        int[] rgb1 = parseHexColor(hex);

        double minDiff = Double.MAX_VALUE;
        Double nearestMultiplier = null;

        for (Map.Entry<String, Double> entry : multiplierColors.entrySet()) {
            int[] rgb2 = parseHexColor(entry.getKey());
            double diff = colorDifference(rgb1, rgb2);

            if (diff < minDiff) {
                minDiff = diff;
                nearestMultiplier = entry.getValue();
            }
        }
        return nearestMultiplier;
    }
    /**
     * Holds one flag per band for manual selection; updateIfAllBandsSelected recomputes only when
     * all four are true.
     */
    public final boolean[] bandSelected = { false, false, false, false };

    // Recomputes the value once every band has been picked manually.
    public static void updateIfAllBandsSelected(ResistorCodeHelper helper) {
        // Nothing here resets the flags, so once all four are set, every later call recomputes.
        boolean[] selected = helper.bandSelected;
        if (selected[0] && selected[1] && selected[2] && selected[3]) {
            helper.updateResistanceText();
        }
    }


    /**
     * Builds the screen in one pass. It finds the views, restores the three bar settings, starts
     * the consent request and ad setup, attaches every listener and, last, samples the preview.
     * Listeners receive this activity plus an integer selector.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resclrcode);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        helperInstance = this;

        resistorView = findViewById(R.id.resistorView);
        widthSeekBar = findViewById(R.id.widthSeekBar);
        spacingSeekBar = findViewById(R.id.spacingSeekBar);
        heightSeekBar = findViewById(R.id.seekbrwth);
        colorPickerView = findViewById(R.id.colorPickerView);

        AppPreferences prefsHelper = new AppPreferences(helperInstance);
        ledLayout = findViewById(R.id.layled);
        pictureLayout = findViewById(R.id.laypic);
        freezeLayout = findViewById(R.id.layfreez);
        focusLayout = findViewById(R.id.layfoc);
        aboutLayout = findViewById(R.id.layabb);
        manualPanel = findViewById(R.id.laymanual);
        manualBackLayout = findViewById(R.id.laybkman);
        manualSelectLayout = findViewById(R.id.layman);
        band0Layout = findViewById(R.id.layr0);
        band1Layout = findViewById(R.id.layr1);
        band2Layout = findViewById(R.id.layr2);
        band3Layout = findViewById(R.id.layr3);
        colorLabel1 = findViewById(R.id.txtvclr1);
        colorLabel2 = findViewById(R.id.txtvclr2);
        colorLabel3 = findViewById(R.id.txtvclr3);
        colorLabel4 = findViewById(R.id.txtvclr4);
        resistorValueText = findViewById(R.id.txtvresistorvalue);
        resistorValueText2 = findViewById(R.id.txtvresistorvalue2);
        textureView = findViewById(R.id.textureView);
        cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        // The surface listener is set before the view is attached and its surface can exist, so
        // the surface's arrival is not missed.
        textureView.setSurfaceTextureListener(surfaceListener);


        // These values of 5 are overwritten a few lines below by the stored seek bar progress.
        colorPickerView.barWidth = 5;
        colorPickerView.invalidate();

        colorPickerView.barHeight = 5;
        colorPickerView.invalidate();

        // Each seek bar takes its saved value from preferences, or 0 when none is stored. The
        // picker bars then copy height, width and spacing from the bars.
        widthSeekBar.setProgress(prefsHelper.preferences.getInt("widthSeekBarValue", 0));
        heightSeekBar.setProgress(prefsHelper.preferences.getInt("heightSeekBarValue", 0));
        spacingSeekBar.setProgress(prefsHelper.preferences.getInt("spacingSeekBarValue", 0));

        colorPickerView.barHeight = heightSeekBar.getProgress();
        colorPickerView.invalidate();
        colorPickerView.barWidth = widthSeekBar.getProgress();
        colorPickerView.invalidate();
        colorPickerView.barGap = spacingSeekBar.getProgress();
        colorPickerView.invalidate();

        manualPanel.setVisibility(View.INVISIBLE);

        // The request is made with the under-age-of-consent tag set to false, and the params built
        // from it are what InitTask receives.
        ConsentParams paramsBuilder = new ConsentParams();
        paramsBuilder.tagForUnderAgeOfConsent = false;
        ConsentParams params = new ConsentParams(paramsBuilder);

        ConsentManager manager = (ConsentManager) ((Provider) ConsentComponent.from(this).consentManagerProvider).get();
        consentManager = manager;

        HelperHolder callback1 = new HelperHolder(this);
        HelperHolder callback2 = new HelperHolder(this);

        // The manager is marked as requested inside its own lock, and this happens before the task
        // is handed to the executor.
        synchronized (manager.lock) {
            manager.requested = true;
        }

        ConsentRequester requester = manager.requester;

        // InitTask gets both HelperHolder callbacks and runs on the requester's executor rather
        // than inline in onCreate.
        InitTask task = new InitTask(requester, this, params, callback1, callback2, 3);

        requester.executor.execute(task);

        MobileAds.initialize(this, new AdInitListener(1));

        adViewContainer = findViewById(R.id.ad_view_container);
        // Posting to the container defers the banner load until the UI thread reaches the queued
        // task, after onCreate has returned.
        adViewContainer.post(new AdLoadRunnable(this, 1));

        // Each band layout opens selection for its own index from 0 to 3. showColorPicker gives
        // band3Layout the tolerance palette.
        band0Layout.setOnClickListener(new ColorSelectListener(this, 0));
        band1Layout.setOnClickListener(new ColorSelectListener(this, 1));
        band2Layout.setOnClickListener(new ColorSelectListener(this, 2));
        band3Layout.setOnClickListener(new ColorSelectListener(this, 3));


        manualSelectLayout.setOnTouchListener(new TouchActionListener(this, 6));
        manualBackLayout.setOnTouchListener(new TouchActionListener(this, 0));
        aboutLayout.setOnTouchListener(new TouchActionListener(this, 1));
        focusLayout.setOnTouchListener(new TouchActionListener(this, 2));
        freezeLayout.setOnTouchListener(new TouchActionListener(this, 3));
        pictureLayout.setOnTouchListener(new TouchActionListener(this, 4));
        ledLayout.setOnTouchListener(new TouchActionListener(this, 5));

        textureView.setOnTouchListener(new TouchListener(1, this));

        // The pinch detector reports to a ScaleListener built with this activity, not to the
        // activity's own onScale.
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener(this));

        // The seek bar listeners get the same AppPreferences object that the restore above read
        // from.
        heightSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, prefsHelper, 0));
        widthSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, prefsHelper, 1));
        spacingSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, prefsHelper, 2));

        colorPickerView.barWidth = widthSeekBar.getProgress();
        colorPickerView.invalidate();
        colorPickerView.barGap = spacingSeekBar.getProgress();
        colorPickerView.invalidate();


        // During onCreate the TextureView is not yet attached, so isAvailable is false and this
        // call returns without sampling.
        updateFromPreview();

    }
    /**
     * Draws pictureBitmap onto the TextureView's own canvas at zoomScale, shifted by the pan
     * offsets. It does nothing when there is no bitmap or no available surface.
     */
    public final void drawPreview() {
        if (pictureBitmap == null || !textureView.isAvailable()) return;

        // The allowed pan is half the overhang of the scaled bitmap past the view: a bitmap 1080
        // px wide at zoom 2 in a view 1080 px wide gives ±540.
        float maxPanX = (pictureBitmap.getWidth() * zoomScale - textureView.getWidth()) / 2f;
        float maxPanY = (pictureBitmap.getHeight() * zoomScale - textureView.getHeight()) / 2f;
        panX = Math.max(-maxPanX, Math.min(panX, maxPanX));
        panY = Math.max(-maxPanY, Math.min(panY, maxPanY));

        // lockCanvas can return null, and then the frame is skipped; a canvas that was locked is
        // always posted back.
        Canvas canvas = textureView.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            Matrix matrix = new Matrix();
            // The bitmap is scaled about the view's centre and then shifted by the pan, so the pan
            // moves the zoomed picture and is not itself scaled.
            matrix.postScale(zoomScale, zoomScale, textureView.getWidth() / 2f, textureView.getHeight() / 2f);
            matrix.postTranslate(panX, panY);
            canvas.drawBitmap(pictureBitmap, matrix, null);
            textureView.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Opens a dialog with one full-width swatch, 100 px tall, for each color of the palette chosen
     * for selectedBand. Tapping a swatch hands its hex string to a ColorApplyListener for that
     * band.
     */
    public static void showColorPicker(ResistorCodeHelper helperInstance, RelativeLayout selectedBand, boolean isMultiplier) {
        AlertDialog.Builder builder = new AlertDialog.Builder(helperInstance);
        builder.setTitle("Choose a Color");
        // band3Layout always gets the tolerance palette, whatever isMultiplier says. The maps are
        // filled only by populateToleranceColors, nearestDigit and nearestMultiplier, so a palette
        // that none of them has filled lists no swatches.
        HashMap<String, ?> palette = (selectedBand == helperInstance.band3Layout) ? helperInstance.toleranceColors
                : (isMultiplier ? helperInstance.multiplierColors : helperInstance.digitColors);
        LinearLayout colorList = new LinearLayout(helperInstance);
        colorList.setOrientation(LinearLayout.VERTICAL);
        
        // The keys are copied into a list so they can be sorted, since HashMap key order is
        // undefined.
        ArrayList<String> orderedColors = new ArrayList<>(palette.keySet());

        Collections.sort(orderedColors, new ColorComparator(2, helperInstance));
        for (String hexColor : orderedColors) {
            View swatch = new View(helperInstance);
            try {
                // Color.parseColor throws IllegalArgumentException on a malformed string. Such a
                // color is logged and gets no swatch, while the other colors still show.
                int colorInt = Color.parseColor(hexColor);
                swatch.setBackgroundColor(colorInt);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);
                swatch.setLayoutParams(params);
                colorList.addView(swatch);

                swatch.setOnClickListener(new ColorApplyListener(helperInstance, selectedBand, hexColor));
            } catch (IllegalArgumentException e) {
                Log.e("ColorSelection", "Failed to parse color: " + hexColor, e);
            }
        }        builder.setView(colorList);
        // The shown dialog is kept in colorDialog, replacing any earlier reference.
        helperInstance.colorDialog = builder.create();
        helperInstance.colorDialog.show();
    }



    // Builds the consent form if one is available and hands it to the callbacks.
    public final void loadConsentForm() {
        ConsentSuccessCallback successHandler = new ConsentSuccessCallback(23, this);
        ConsentErrorCallback errorHandler = new ConsentErrorCallback(24, this);
        FormLoader loader = (FormLoader) ((Provider) ConsentComponent.from(this).formLoaderProvider).get();
        Handler mainHandler = Statics.mainHandler;
        // The main-thread check runs after the loader is fetched but before any form is touched;
        // off the main thread the method throws IllegalStateException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        FormHolder formHolder = (FormHolder) loader.formReference.get();
        // When the loader holds no form, nothing is loaded and the error handler is told.
        if (formHolder == null) {
            errorHandler.onFormLoadFailure(new FormException("No available form can be built.", 3).toError());
        } else {
            // From here a provider graph is wired by hand from the component's providers.
            ComponentBuilder componentBuilder = (ComponentBuilder) loader.builderProvider.get();
            ConsentComponent component = componentBuilder.component;
            Provider contextProvider = (Provider) component.contextProvider;
            Provider listenerProvider = Providers.cached(new ListenerFactory(contextProvider, 1));
            FormHolderProvider holderProvider = new FormHolderProvider(21, formHolder);
            // requestProvider starts empty because the request it yields depends on itself,
            // through componentFactory and formFactory. formFactory receives the empty holder now,
            // and the delegate is filled in just before use.
            DelegateProvider requestProvider = new DelegateProvider();
            Provider appProvider = (Provider) component.contextProvider;
            Provider settingsProvider = (Provider) component.settingsProvider;
            Provider clientProvider = (Provider) component.clientProvider;
            Provider executorProvider = (Provider) component.executorProvider;
            FormFactory formFactory = new FormFactory(appProvider, listenerProvider, settingsProvider, clientProvider,
                    requestProvider, executorProvider);
            ComponentFactory componentFactory = new ComponentFactory(listenerProvider, formFactory);
            Provider handlerProvider = (Provider) component.handlerProvider;
            Provider formProvider = Providers.cached(new FormRequestFactory(appProvider, handlerProvider, listenerProvider,
                    executorProvider, holderProvider, componentFactory));
            // The delegate may be assigned only once; finding one already set throws.
            if (requestProvider.delegate != null) {
                throw new IllegalStateException();
            }
            // get() is called only after the delegate is set, which closes the cycle. load then
            // reports to the success handler or the error handler.
            requestProvider.delegate = formProvider;
            ((FormRequest) requestProvider.get()).load(successHandler, errorHandler);
        }
    }

    /**
     * Reads the first listed camera's active array, orientation and autofocus modes, then opens
     * that camera only if CAMERA permission is already granted. Without permission nothing is
     * opened here; a result for request code 200 calls this method again.
     */
    public final void openCamera() {
        try {
            cameraId = cameraManager.getCameraIdList()[0];
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            sensorArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            autoFocusSupported = false;
            for (int mode : afModes) {
                if (mode == CameraCharacteristics.CONTROL_AF_MODE_MACRO) {
                    autoFocusSupported = true;
                    break;
                }
            }
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // With a null handler, camera2 delivers the cameraStateCallback events on the
                // calling thread's looper.
                cameraManager.openCamera(cameraId, cameraStateCallback, null);
            }
        } catch (CameraAccessException e) {
            // An access failure is printed and shown as a short toast; fields assigned before the
            // failure keep their new values.
            e.printStackTrace();
            Toast.makeText(this, "Camera is not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Restarts autofocus at a touch point given in TextureView pixels. It cancels any running
     * scan, turns the point into a 200×200 region of the sensor's active array, sends one START
     * capture and then resumes the repeating request. It returns without effect when no camera is
     * open.
     */
    public final void triggerAutoFocus(float x, float y) {
        try {
            if (cameraDevice == null) return;
            // Cancelling first stops a scan already in progress from carrying on with the old
            // region.
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            captureSession.capture(requestBuilder.build(), null, null);

            // The region is given in the sensor's active array. The touch is turned by the sensor's
            // orientation (at 90° the view's top left is the array's bottom left) and placed in the
            // part of the array that the zoom shows.
            float u = x / textureView.getWidth();
            float v = y / textureView.getHeight();
            // Each 90 degrees of sensor orientation applies one quarter turn. At 90, a touch at u
            // 0.25, v 0.5 becomes u 0.5, v 0.75; at 0 the point is not turned.
            for (int turn = 0; turn < sensorOrientation; turn += 90) {
                float t = u;
                u = v;
                v = 1 - t;
            }
            // The crop region that applyZoom sets limits the point to the zoomed part of the
            // array; when no crop is set, the whole array is used.
            Rect shown = requestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
            if (shown == null) shown = new Rect(0, 0, sensorArraySize.width(), sensorArraySize.height());
            // The 200×200 region is centred on that point and shifted to stay inside the array. The
            // centre of a 4000×3000 array gives left 1900, top 1400.
            int left = shown.left + (int) (u * shown.width()) - 100;
            int top = shown.top + (int) (v * shown.height()) - 100;
            // The region is clamped at 0 and then at the array size minus 200. Without a crop, a
            // touch at the top-left of an unrotated sensor gives -100, which becomes 0.
            int adjustedLeft = Math.max(0, left);
            int adjustedTop = Math.max(0, top);
            adjustedLeft = Math.min(adjustedLeft, sensorArraySize.width() - 200);
            adjustedTop = Math.min(adjustedTop, sensorArraySize.height() - 200);

            MeteringRectangle focusRegion = new MeteringRectangle(
                    adjustedLeft,
                    adjustedTop,
                    200,
                    200,
                    MeteringRectangle.METERING_WEIGHT_MAX
            );

            requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{ focusRegion });
            // AUTO mode replaces whatever focus mode the request had and stays in the repeating
            // request afterward.
            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);

            captureSession.capture(requestBuilder.build(), null, null);
            // The START is sent once; the repeating request goes back to idle so the scan can settle.
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Zooms by cropping the sensor: the crop is the active array divided by scale and centred, so
     * scale 2 on a 4000×3000 array gives a 2000×1500 crop starting at (1000, 750). It returns
     * early until the device, session, builder and array size all exist, and the new crop takes
     * effect through the repeating request.
     */
    public final void applyZoom(float scale) {
        if (cameraDevice == null || captureSession == null || requestBuilder == null || sensorArraySize == null)
            return;
        try {
            // scale must be positive, and at 1 the crop is the whole array; onScale keeps its
            // value at 1 or more.
            int cropWidth = (int)(sensorArraySize.width() / scale);
            int cropHeight = (int)(sensorArraySize.height() / scale);
            int cropLeft = (sensorArraySize.width() - cropWidth) / 2;
            int cropTop = (sensorArraySize.height() - cropHeight) / 2;
            Rect cropRect = new Rect(cropLeft, cropTop, cropLeft + cropWidth, cropTop + cropHeight);
            requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRect);
            captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies the running zoom by the gesture's step factor, keeps it between 1 and 5 and
     * applies it to the sensor crop; a zoom of 4.5 stepped by 1.2 gives 5.4, clamped to 5.
     * Returning true makes the detector measure the next factor from this point.
     */
    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        zoomScale *= detector.getScaleFactor();
        zoomScale = Math.max(1.0f, Math.min(zoomScale, 5.0f));
        applyZoom(zoomScale);
        return true;
    }

    /**
     * Returning false tells a detector that reports here to ignore the rest of the gesture, so
     * onScale is not called for it.
     */
    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) { }

    /**
     * Samples the live preview under the four picker bars and mirrors those colors in
     * resistorView. It then labels each band with its nearest color name, labels the fourth as a
     * tolerance, and writes the computed resistance to resistorValueText.
     */
    public final void updateFromPreview() {
        if (!textureView.isAvailable()) return;
        // getBitmap returns the frame at the view's size, so barCenters and getCenterY are read in view
        // pixels.
        Bitmap bitmap = textureView.getBitmap();
        // A bar is sampled only when its centre lies inside the bitmap; otherwise it keeps its
        // previous color, as it also does when getBitmap returns null.
        for (int i = 0; i < 4; i++) {
            int x = colorPickerView.barCenters[i];
            int y = colorPickerView.getCenterY();
            if (bitmap != null && x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
                int color = bitmap.getPixel(x, y);
                // Highlighted bars are not resampled, so their colors stay fixed while the preview
                // changes.
                if (!colorPickerView.highlighted[i]) {
                    colorPickerView.paintColors[i] = color;
                    colorPickerView.paints[i].setColor(color);
                    colorPickerView.invalidate();
                }
            }
        }


        int c0 = colorPickerView.paintColors[0];
        int c1 = colorPickerView.paintColors[1];
        int c2 = colorPickerView.paintColors[2];
        int c3 = colorPickerView.paintColors[3];

        // Every band is drawn 80 tall and 15 wide, with a gap of 35 after bands 0 to 2; band 3
        // gets no gap value.
        resistorView.band0Height = 80;
        resistorView.band0Width = 15;
        resistorView.band0Color = c0;
        resistorView.gap0 = 35;
        resistorView.invalidate();
        resistorView.band1Height = 80;
        resistorView.band1Width = 15;
        resistorView.band1Color = c1;
        resistorView.gap1 = 35;
        resistorView.invalidate();
        resistorView.band2Height = 80;
        resistorView.band2Width = 15;
        resistorView.band2Color = c2;
        resistorView.gap2 = 35;
        resistorView.invalidate();
        resistorView.band3Height = 80;
        resistorView.band3Width = 15;
        resistorView.band3Color = c3;
        resistorView.invalidate();

        // Only bands 0 to 2 are named from the ten reference colors; band 3 is matched against the
        // tolerance colors below.
        String name0 = nearestColorName(c0);
        String name1 = nearestColorName(c1);
        String name2 = nearestColorName(c2);
        // Filling toleranceColors here is also what gives showColorPicker its tolerance palette.
        populateToleranceColors();
        String hex3 = String.format("#%02X%02X%02X", Color.red(c3), Color.green(c3), Color.blue(c3));
        int[] rgb3 = parseHexColor(hex3);
        double minDiff = Double.MAX_VALUE;
        String toleranceName = null;
        // This is the same nearest-match scan as in nearestColorName, run over the eight tolerance
        // colors, so a band that looks gold reads ±5%.
        for (Map.Entry<String, String> entry : toleranceColors.entrySet()) {
            int[] rgb2 = parseHexColor(entry.getKey());
            double diff = colorDifference(rgb3, rgb2);
            if (diff < minDiff) {
                minDiff = diff;
                toleranceName = entry.getValue();
            }
        }
        if (toleranceName == null) {
            toleranceName = hex3;
        }

        colorLabel1.setText(name0);
        colorLabel2.setText(name1);
        colorLabel3.setText(name2);
        colorLabel4.setText(toleranceName);
        Integer digit0 = nearestDigit(c0);
        Integer digit1 = nearestDigit(c1);
        Double multiplier = nearestMultiplier(c2);

        String valueText;
        // The value is the two digits read as a number times the multiplier. Brown (1), black (0),
        // red (×100) gives 10 × 100 = 1000 and shows "1.0kΩ"; yellow, violet, brown gives 470 and
        // shows "470.0Ω". Every value of 1000 or more is shown in k, so 47 × 1e6 shows
        // "47000.0kΩ". String.format uses the default locale, so the decimal mark may be a comma.
        if (digit0 != null && digit1 != null && multiplier != null) {
            double base = digit0 * 10 + digit1;
            double resistance = base * multiplier;
            if (resistance >= 1e3) {
                valueText = String.format("%.1fk\u03a9", resistance / 1e3);
            } else {
                valueText = String.format("%.1f\u03a9", resistance);
            }
        } else {
            valueText = "Invalid";
        }
        resistorValueText.setText(valueText);

    }

    /**
     * Computes the value from the band colors chosen by hand rather than from the preview. It
     * writes the value with the tolerance appended to resistorValueText2, so yellow, violet, red,
     * gold gives "4.7kΩ ±5%".
     */
    public final void updateResistanceText() {

        // Each band layout's background must be a ColorDrawable by this point; any other
        // background, or none, makes this line throw.
        int color0 = ((ColorDrawable) band0Layout.getBackground()).getColor();
        int color1 = ((ColorDrawable) band1Layout.getBackground()).getColor();
        int color2 = ((ColorDrawable) band2Layout.getBackground()).getColor();
        int color3 = ((ColorDrawable) band3Layout.getBackground()).getColor();
        Integer digit0 = nearestDigit(color0);
        Integer digit1 = nearestDigit(color1);
        Double multiplier = nearestMultiplier(color2);
        String valueText;
        if (digit0 != null && digit1 != null && multiplier != null) {
            double base = digit0 * 10 + digit1;
            double resistance = base * multiplier;
            if (resistance >= 1e3) {
                valueText = String.format("%.1fk\u03a9", resistance / 1e3);
            } else {
                valueText = String.format("%.1f\u03a9", resistance);
            }
        } else {
            valueText = "Invalid";
        }
        // The tolerance lookup repeats the scan from updateFromPreview, this time on band 3's
        // chosen color.
        populateToleranceColors();
        String hex3 = String.format("#%02X%02X%02X", Color.red(color3), Color.green(color3), Color.blue(color3));
        int[] rgb3 = parseHexColor(hex3);
        double minDiff = Double.MAX_VALUE;
        String toleranceName = null;
        for (Map.Entry<String, String> entry : toleranceColors.entrySet()) {
            int[] rgb2 = parseHexColor(entry.getKey());
            double diff = colorDifference(rgb3, rgb2);
            if (diff < minDiff) {
                minDiff = diff;
                toleranceName = entry.getValue();
            }
        }
        if (toleranceName == null) {
            toleranceName = hex3;
        }
        resistorValueText2.setText(valueText + " " + toleranceName);
    }

    /**
     * Runs the default back handling and then moves the whole task to the background.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(true);
    }

    /**
     * Releases the camera and nulls cameraDevice, so triggerAutoFocus and applyZoom do nothing
     * until the camera reopens. It also pauses the banner and removes any pending refreshTask,
     * ignoring a failure while removing.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (bannerManager != null) {
            bannerManager.pause();
        }
        try {
            uiHandler.removeCallbacks(refreshTask);
        } catch (Exception e) {

        }
    }

    /**
     * Resumes the banner, reopens the camera under the condition below, and posts refreshTask to
     * the main thread; a failure to post is ignored.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (bannerManager != null) {
            bannerManager.resume();
        }
        // The camera closed in onPause opens again on a surface that outlived the pause, unless a
        // picture is frozen.
        if (showResults && textureView.isAvailable()) {
            openCamera();
        }
        try {
            uiHandler.post(refreshTask);
        } catch (Exception e) {

        }
    }

    /**
     * The banner is destroyed before the activity's own teardown runs.
     */
    @Override
    public final void onDestroy() {
        if (bannerManager != null) {
            bannerManager.destroy();
        }
        super.onDestroy();
    }

    /**
     * Handles only request code 200. A granted first result opens the camera; a denial, or an
     * empty result such as when the request is interrupted, shows a toast.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "Camera permission is required", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
