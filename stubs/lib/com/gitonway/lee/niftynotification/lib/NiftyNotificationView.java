// Stand-in for NiftyNotification (outside code, not served): small working replacement. show()
// puts a TextView banner at the top of the ViewGroup with the given id in the activity, slides it
// in, and removes it when the configured duration has passed.
package com.gitonway.lee.niftynotification.lib;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NiftyNotificationView {
    private static final long ANIMATION_MILLIS = 300;

    private final Activity activity;
    private final CharSequence text;
    private final Effects effect;
    private final int containerId;
    private final Configuration configuration;

    private NiftyNotificationView(Activity activity, CharSequence text, Effects effect, int containerId, Configuration configuration) {
        this.activity = activity;
        this.text = text;
        this.effect = effect;
        this.containerId = containerId;
        this.configuration = configuration != null ? configuration : new Configuration.Builder().build();
    }

    public static NiftyNotificationView build(Activity activity, CharSequence text, Effects effect, int containerId, Configuration configuration) {
        if (activity == null) throw new IllegalArgumentException("activity is null");
        return new NiftyNotificationView(activity, text, effect, containerId, configuration);
    }

    public void show() {
        View found = activity.findViewById(containerId);
        if (!(found instanceof ViewGroup)) {
            Log.w("NiftyNotification", "No ViewGroup with id " + containerId + " to show \"" + text + "\" in");
            return;
        }
        final ViewGroup container = (ViewGroup) found;
        float density = activity.getResources().getDisplayMetrics().density;
        int height = Math.round(configuration.viewHeight * density);
        int padding = Math.round(configuration.textPadding * density);

        final TextView banner = new TextView(activity);
        banner.setText(text);
        banner.setBackgroundColor(Color.parseColor(configuration.backgroundColor));
        banner.setTextColor(Color.parseColor(configuration.textColor));
        banner.setPadding(padding, padding, padding, padding);
        banner.setMaxLines(configuration.textLines);
        banner.setEllipsize(TextUtils.TruncateAt.END);
        banner.setGravity(configuration.textGravity);
        container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        container.setVisibility(View.VISIBLE);

        if (effect == Effects.SLIDE_ON_TOP) {
            banner.setTranslationY(-height);
            banner.animate().translationY(0f).setDuration(ANIMATION_MILLIS).start();
        }
        banner.postDelayed(() -> container.removeView(banner), ANIMATION_MILLIS + configuration.displayDuration);
    }
}
