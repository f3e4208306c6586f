package com.bratetec.utility.ui.view.wheel;

/**
 * Told each time a wheel's current item changes, while it scrolls as well as when set in code.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
