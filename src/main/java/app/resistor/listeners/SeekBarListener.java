/*
 * Keeps the color picker's bar geometry in step with three seek bars: index 0 sets barHeight, 1
 * sets barWidth and any other index sets barGap. Each change redraws the view and stores the bar's
 * progress under its own preference key.
 */
package app.resistor.listeners;

import android.widget.SeekBar;

import com.valrolio.resistorcolorcode.AppPreferences;
import com.valrolio.resistorcolorcode.ResistorCodeHelper;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int index;
    public final ResistorCodeHelper helper;
    public final AppPreferences preferences;

    public SeekBarListener(ResistorCodeHelper helper, AppPreferences preferences, int index) {
        this.index = index;
        this.helper = helper;
        this.preferences = preferences;
    }

    /**
     * fromUser is not checked, so progress set from code also changes the view and rewrites the
     * stored value.
     */
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (index) {
            case 0:
                helper.colorPickerView.barHeight = progress;
                helper.colorPickerView.invalidate();
                // The stored value is read from heightSeekBar itself, not from progress, so the
                // two match only while this listener is attached to that bar.
                preferences.editor.putInt("heightSeekBarValue", helper.heightSeekBar.getProgress());
                preferences.editor.apply();
                return;
            case 1:
                helper.colorPickerView.barWidth = progress;
                helper.colorPickerView.invalidate();
                preferences.editor.putInt("widthSeekBarValue", helper.widthSeekBar.getProgress());
                preferences.editor.apply();
                return;
            default:
                helper.colorPickerView.barGap = progress;
                helper.colorPickerView.invalidate();
                preferences.editor.putInt("spacingSeekBarValue", helper.spacingSeekBar.getProgress());
                preferences.editor.apply();
                return;
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
