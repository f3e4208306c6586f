// Stand-in for MPAndroidChart 2.x (outside code, not served): plain stand-in with the members the
// project calls; style setters keep their values, the chart views draw the data plainly.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
