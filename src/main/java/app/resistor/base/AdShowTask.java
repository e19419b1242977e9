/*
 * An empty Runnable that holds an index and an AdManager. Its run() uses neither, so passing it as
 * the ad's completion callback lets the caller continue unchanged.
 */
package app.resistor.base;

import app.resistor.listeners.AdManager;

/**
 * Runs when the app-open ad shown on coming to the foreground ends. The app just goes on, so no
 * index needs an action.
 */
public final class AdShowTask implements Runnable {
    public final int index;
    public final AdManager adManager;

    public AdShowTask(int index, AdManager adManager) {
        this.index = index;
        this.adManager = adManager;
    }

    public final void run() {
    }
}
