/*
 * Handles a tap on one color choice: it paints the target band layout with the parsed colorHex,
 * recomputes the resistance text and closes colorDialog.
 */
package app.resistor.listeners;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

public final class ColorApplyListener implements View.OnClickListener {

    public final ResistorCodeHelper helper;
    public final String colorHex;
    public final RelativeLayout layout;

    public ColorApplyListener(ResistorCodeHelper helper, RelativeLayout layout, String colorHex) {
        this.helper = helper;
        this.layout = layout;
        this.colorHex = colorHex;
    }

    @Override
    public void onClick(View view) {
        // If parsing throws, the background and text stay as they were and the error is logged,
        // but finally still dismisses the dialog.
        try {
            layout.setBackgroundColor(Color.parseColor(colorHex));
            helper.updateResistanceText();
        } catch (Exception e) {
            Log.e("ColorSelection", "Failed to apply selected color: " + colorHex, e);
        } finally {
            helper.colorDialog.dismiss();
        }
    }
}
