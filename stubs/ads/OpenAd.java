// Stand-in for the ads SDK (not served): an app-open ad. No network: a load fills about a second
// later on the main looper, and show puts up a plain full-screen dialog with a "Close" button.
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class OpenAd implements Runnable, View.OnClickListener {

    public interface LoadCallback {
        void onLoaded(OpenAd ad);
    }

    public final LoadCallback callback;
    public Dialog dialog;
    public Runnable onClosed;

    public OpenAd(LoadCallback callback) {
        this.callback = callback;
    }

    public static void load(Context context, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new OpenAd(callback), 1000);
    }

    // The load has filled: the ad goes to the callback.
    public final void run() {
        callback.onLoaded(this);
    }

    public final void show(Activity activity, Runnable onClosed) {
        this.onClosed = onClosed;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.BLACK);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(this);
        layout.addView(close);
        dialog.setContentView(layout);
        // Only the button closes it, so the close is always reported.
        dialog.setCancelable(false);
        dialog.show();
    }

    // The "Close" button: dismisses and reports back.
    public final void onClick(View view) {
        dialog.dismiss();
        onClosed.run();
    }
}
