/*
 * Opens the color picker for one resistor band, chosen by index, then marks that band as selected
 * and asks the helper to update once all bands are set. Indexes 0 to 2 open bands 0 to 2 with the
 * normal list. Any other index means tolerance band 3, which first fills the tolerance colors and
 * opens the picker with its flag set to true.
 */
package app.resistor.listeners;

import android.util.Log;
import android.view.View;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

public final class ColorSelectListener implements View.OnClickListener {
    public final int index;
    public final ResistorCodeHelper helper;

    public ColorSelectListener(ResistorCodeHelper helper, int index) {
        this.index = index;
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                ResistorCodeHelper.showColorPicker(helper, helper.band0Layout, false);
                // The band counts as selected once showColorPicker returns, before
                // updateIfAllBandsSelected runs.
                helper.bandSelected[0] = true;
                ResistorCodeHelper.updateIfAllBandsSelected(helper);
                break;
            case 1:
                ResistorCodeHelper.showColorPicker(helper, helper.band1Layout, false);
                helper.bandSelected[1] = true;
                ResistorCodeHelper.updateIfAllBandsSelected(helper);
                break;
            case 2:
                ResistorCodeHelper.showColorPicker(helper, helper.band2Layout, false);
                helper.bandSelected[2] = true;
                ResistorCodeHelper.updateIfAllBandsSelected(helper);
                break;
            default:
                // Only this branch is guarded: a throw from populateToleranceColors or the picker
                // skips marking band 3 and is logged instead of rethrown.
                try {
                    helper.populateToleranceColors();
                    ResistorCodeHelper.showColorPicker(helper, helper.band3Layout, true);
                    helper.bandSelected[3] = true;
                    ResistorCodeHelper.updateIfAllBandsSelected(helper);
                } catch (Exception e) {
                    Log.e("ColorSelection", "Failed to handle tolerance color selection", e);
                }
                break;
        }
    }
}
