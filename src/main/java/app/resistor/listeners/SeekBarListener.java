package app.resistor.listeners;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import androidx.appcompat.widget.c0_2;

import com.valrolio.resistorcolorcode.ColorPickerView;
import com.valrolio.resistorcolorcode.ResistorCodeHelper;

/**
 * Index 0 drives bar height, 1 bar width and any other index the gap. Each change redraws the
 * picker and persists the value.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int index;
    public final ResistorCodeHelper helper;
    public final c0_2 editor;

    public SeekBarListener(ResistorCodeHelper helper, c0_2 editor, int i) {
        this.index = i;
        this.helper = helper;
        this.editor = editor;
    }

    /**
     * Runs for user and programmatic changes alike, since fromUser is ignored.
     */
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        int i2 = this.index;
        c0_2 editor = this.editor;
        ResistorCodeHelper resistorCodeHelper = this.helper;
        switch (i2) {
            case 0:
                ColorPickerView colorPickerView = resistorCodeHelper.colorPickerView;
                colorPickerView.barHeight = i;
                colorPickerView.invalidate();
                // The stored value is read from heightSeekBar rather than taken from the argument.
                // This listener must be attached to that bar for the two to agree, and the same
                // holds for width and spacing below.
                int progress = resistorCodeHelper.heightSeekBar.getProgress();
                ((SharedPreferences.Editor) editor.l).putInt("heightSeekBarValue", progress);
                ((SharedPreferences.Editor) editor.l).apply();
                return;
            case 1:
                ColorPickerView colorPickerView2 = resistorCodeHelper.colorPickerView;
                colorPickerView2.barWidth = i;
                colorPickerView2.invalidate();
                int progress2 = resistorCodeHelper.widthSeekBar.getProgress();
                ((SharedPreferences.Editor) editor.l).putInt("widthSeekBarValue", progress2);
                ((SharedPreferences.Editor) editor.l).apply();
                return;
            default:
                ColorPickerView colorPickerView3 = resistorCodeHelper.colorPickerView;
                colorPickerView3.barGap = i;
                colorPickerView3.invalidate();
                int progress3 = resistorCodeHelper.spacingSeekBar.getProgress();
                ((SharedPreferences.Editor) editor.l).putInt("spacingSeekBarValue", progress3);
                ((SharedPreferences.Editor) editor.l).apply();
                return;
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
