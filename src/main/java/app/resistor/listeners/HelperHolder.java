package app.resistor.listeners;

import com.valrolio.resistorcolorcode.ResistorCodeHelper;

/**
 * Wraps a single helper reference that cannot change after construction.
 */
public final class HelperHolder {
    public final ResistorCodeHelper helper;

    public HelperHolder(ResistorCodeHelper helper) {
        this.helper = helper;
    }
}
