/*
 * Holds the color picker's listener interfaces: selection with show and hide events and a finish
 * listener, and color changes reported as an int or as an object.
 */
package com.milarix.launcher.walpaper.color;

public class ColorPickerCallbacks
{
    public interface ColorSelectionListener
    {
        public void onSelected(Object tag, String color, OnFinishListener listener, boolean cancheable);

        public void onShow();

        public void onHide();
    }

    public interface OnFinishListener
    {
        public void onFinish();
    }

    public interface ColorChangeListener
    {
        public void onColorChanged(int color);

        public void onColorObjectChanged(Object color);
    }
}
