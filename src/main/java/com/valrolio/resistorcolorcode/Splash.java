package com.valrolio.resistorcolorcode;

import android.os.Bundle;
import android.widget.ProgressBar;

import app.resistor.base.BaseActivity;

import app.resistor.listeners.SplashCountdown;

public class Splash extends BaseActivity {

    public static final int INITIAL_PROGRESS = 0;
    public ProgressBar progressBar; // Progress bar widget
    public int progress = 0; // Progress value

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen); // Set the content view

        // Start the splash countdown
        new SplashCountdown(this, 5000L).start();

        // Initialize the ProgressBar
        progressBar = findViewById(R.id.prgLoading);
    }

}
