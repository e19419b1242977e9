/*
 * Turns a finger lift on an about-screen row into an outgoing intent chosen by index. Index 0
 * opens the strweb address, 1 the store page for proPackage, 2 tubeUrl, 3 a share chooser, and any
 * other index a mail draft.
 */
package app.resistor.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.valrolio.resistorcolorcode.R;
import com.valrolio.resistorcolorcode.ResClrAbb;

/**
 * One listener per row of the about screen, picked by index. ACTION_UP runs the row's action;
 * every event is consumed.
 */
public final class MenuTouchListener implements View.OnTouchListener {
    public final ResClrAbb about;
    public final int index;

    public MenuTouchListener(ResClrAbb about, int index) {
        this.about = about;
        this.index = index;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Down and move also return true. Claiming ACTION_DOWN is what makes Android deliver the
        // rest of the gesture here; without it the ACTION_UP that acts would never arrive.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        switch (index) {
            case 0:
                about.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(about.getString(R.string.strweb))));
                return true;
            case 1:
                // The store URI is the market scheme plus proPackage. AboutTest checks it against
                // the pro package name.
                about.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + about.proPackage)));
                return true;
            case 2:
                about.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(about.tubeUrl)));
                return true;
            case 3:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, about.getString(R.string.strshare));
                // Wrapping the send intent in a chooser makes the system ask which app should
                // share, titled with the app name.
                about.startActivity(Intent.createChooser(share, about.getString(R.string.app_name)));
                return true;
            // Index 4 lands here, and so does any index outside 0 to 3, including negative ones.
            default:
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + about.getString(R.string.strmail)));
                // The subject is the app name, " V " and versionName, for example ending in "V
                // 1.0" when versionName is 1.0.
                mail.putExtra(Intent.EXTRA_SUBJECT, about.getString(R.string.app_name) + " V " + about.versionName);
                about.startActivity(mail);
                return true;
        }
    }
}
