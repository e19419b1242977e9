/*
 * Runs one whole start of the app under Robolectric with native graphics and records what each
 * screen shows. Time moves on in fixed steps through Host.idle. After each step, show prints the
 * visible texts and writes a PNG. Any dialog still showing is then clicked through by its button
 * text, so show must come before the click. The intent the splash started is read from its shadow
 * to build the main screen, and FrameShadow.frame is set before the preview surface becomes
 * available.
 */
package com.valrolio.resistorcolorcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in its host as a user would, from the manifest's launcher activity: the splash
 * counts down, the app-open ad is closed, and the main screen opens with its consent form, which is
 * accepted. Prints the visible texts of each screen and writes a PNG of each under target/.
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FrameShadow.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A static field outlives a run in the same JVM, so it is cleared before anything can read
        // it.
        FrameShadow.frame = null;
        Host.registerCamera(CameraCharacteristics.CONTROL_AF_MODE_AUTO, CameraCharacteristics.CONTROL_AF_MODE_MACRO);
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry gives the same intent a home-screen tap would: ACTION_MAIN
        // with CATEGORY_LAUNCHER.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        Host.idle(2500);
        show("splash", splash.getWindow().getDecorView());

        Host.idle(3000);
        // Gives the most recently shown dialog, or null when none was shown, hence the null check
        // below.
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            show("ad", ad.getWindow().getDecorView());
            Host.click(ad.getWindow().getDecorView(), "Close");
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        ResistorCodeHelper main = Robolectric.buildActivity(ResistorCodeHelper.class, next).setup().get();
        // The user sizes the picker bars and aims them at a resistor's bands.
        main.heightSeekBar.setProgress(60);
        main.widthSeekBar.setProgress(30);
        main.spacingSeekBar.setProgress(40);
        FrameShadow.frame = Host.bandsFrame(main, 0xFF8B4513, 0xFF000000, 0xFFFF0000, 0xFFFFD700);
        Host.makeSurfaceAvailable(main);
        Host.idle(1000);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The latest dialog is still the ad's when no new one has opened, so the identity check
        // keeps the ad from being taken for the consent form.
        if (consent != null && consent != ad && consent.isShowing()) {
            show("consent", consent.getWindow().getDecorView());
            Host.click(consent.getWindow().getDecorView(), "Accept");
        }
        Host.idle(1000);
        show("main", main.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws IOException {
        System.out.println("== " + name + " ==");
        printTexts(root);
        Bitmap bitmap = Host.render(root);
        String path = "target/screen-" + name + ".png";
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + path + ")");
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
