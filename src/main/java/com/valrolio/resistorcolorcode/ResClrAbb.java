/*
 * Sets up a portrait-locked screen from the resclrabb layout, shows this app's version name in a
 * text view, and gives each of five layout rows its own MenuTouchListener, built with this
 * activity and a distinct index from 0 to 4.
 */
package com.valrolio.resistorcolorcode;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resistor.base.BaseActivity;

import app.resistor.listeners.MenuTouchListener;

public class ResClrAbb extends BaseActivity {

	public RelativeLayout layWeb, layAds, layTube, layShare, layMail;
	public TextView versionText;
	public String versionName;
	public String tubeUrl;
	public final String proPackage = "com.valrolio.resistorcolorcodepro";

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resclrabb);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		tubeUrl = getString(R.string.strtub);
		
		layMail = findViewById(R.id.laymail);
		layShare = findViewById(R.id.layshare);
		layTube = findViewById(R.id.laytube);
		layAds = findViewById(R.id.layads);
		layWeb = findViewById(R.id.layweb);
		versionText = findViewById(R.id.txtvers);
		// If looking up this app's own package throws NameNotFoundException, the trace is printed
		// and the text view keeps whatever text the layout gave it.
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			versionText.setText("V " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The index passed to each listener is the only thing telling the rows apart, since all
		// five share one listener class.
		layWeb.setOnTouchListener(new MenuTouchListener(this, 0));
	    layAds.setOnTouchListener(new MenuTouchListener(this, 1));
	    layTube.setOnTouchListener(new MenuTouchListener(this, 2));
	    layShare.setOnTouchListener(new MenuTouchListener(this, 3));
	    layMail.setOnTouchListener(new MenuTouchListener(this, 4));
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
	}

}
