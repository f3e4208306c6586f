/*
 * Implements the main screen's view layer over views already inflated in a BaseActivity. The
 * constructor looks the views up once, and the presenter is wired to the notification icon and
 * inbox through registerClickListeners. The badge setters hide a badge for zero and show it with
 * the count otherwise, while the play methods shake the matching badge. hasGooglePlayServices
 * reports availability and may show the platform's resolution dialog as a side effect.
 */
package com.bratetec.app.main.ui;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.app.main.presenter.MainPresenter;
import com.bratetec.view.BadgeView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class MainUiImpl implements MainUi
{
    final BadgeView notificationBadge;
    final BadgeView inboxBadge;
    final ImageView notification;
    final View inbox;
    final BaseActivity activity;

    /**
     * The activity's content view must already be set, or these lookups find none of the ids.
     */
    public MainUiImpl(BaseActivity activity)
    {
        this.activity = activity;
        this.inbox = activity.findViewById(R.id.inbox);
        this.notificationBadge = (BadgeView) activity.findViewById(R.id.notification_badge);
        this.inboxBadge = (BadgeView) activity.findViewById(R.id.message_badge);
        this.notification = (ImageView) activity.findViewById(R.id.notification);
    }

    @Override
    public void registerClickListeners(MainPresenter presenter)
    {
        notification.setOnClickListener(presenter::onNotificationClick);
        inbox.setOnClickListener(presenter::onInboxClick);
    }

    @Override
    public void setNotificationBadgeCount(int count)
    {
        // Zero hides the badge instead of showing "0"; any other value, negative included, is
        // shown and passed to setCount.
        if (count == 0)
        {
            notificationBadge.setVisibility(View.GONE);
            return;
        }

        notificationBadge.setVisibility(View.VISIBLE);
        notificationBadge.setCount(count);
    }

    @Override
    public void setMessageBadgeCount(int count)
    {
        if (count == 0)
        {
            inboxBadge.setVisibility(View.GONE);
            return;
        }

        inboxBadge.setVisibility(View.VISIBLE);
        inboxBadge.setCount(count);
    }

    @Override
    public void playNotificationBadgeAnimation()
    {
        animateShaking(notificationBadge);
    }

    @Override
    public void playMessageBadgeAnimation()
    {
        animateShaking(inboxBadge);
    }

    // Shakes the view horizontally with a decaying amplitude
    void animateShaking(final View view)
    {
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(view, "translationX",
                        0, 25, -25, 25, -25, 15, -15, 6, -6, 0f)
                .setDuration(500);

        // Two repeats give three runs of 500 ms, so one shake lasts about 1.5 seconds.
        animator.setRepeatCount(2);
        animator.start();
    }

    @Override
    public boolean hasGooglePlayServices()
    {
        boolean result = false;
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(activity);

        // The result is true only for SUCCESS; every other code returns false, whether or not a
        // dialog is shown.
        if (resultCode != ConnectionResult.SUCCESS)
        {
            // The dialog is skipped for unresolvable errors and while the activity is finishing,
            // when showing a dialog on it could fail.
            if (availability.isUserResolvableError(resultCode) && !activity.isFinishing())
            {
                availability.getErrorDialog(activity, resultCode, 0).show();
            }
        }
        else
        {
            result = true;
        }

        return result;
    }
}
