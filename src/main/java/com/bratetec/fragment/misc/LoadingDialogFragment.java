/*
 * Loading dialog with an animated circular progress view. A Timer fires every 200 ms and posts
 * each tick to the UI thread, and each tick adds one percent until the value reaches 99, where it
 * holds. finishOk or finishFailure sets the value to 100 and records the outcome. The next tick
 * then plays the success or failure animation, cancels the timer and dismisses the dialog. The
 * timer is also cancelled when the view is destroyed or the dialog is dismissed.
 */
package com.bratetec.fragment.misc;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bratetec.R;
import com.bratetec.fragment.settings.BaseSettingsDialogFragment;
import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialogFragment extends BaseSettingsDialogFragment {

    public static final String TAG = LoadingDialogFragment.class.getSimpleName();

    protected AnimatedCircleLoadingView processView;

    Timer timer;

    /**
     * Outcome read by the tick that sees 100; onViewCreated sets it to true and finishFailure sets
     * it to false.
     */
    boolean ok;

    /**
     * Takes no arguments, so nothing has to be restored when the fragment is recreated.
     */
    public static LoadingDialogFragment newInstance() {
        return new LoadingDialogFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // WRAP_CONTENT shrinks the window to the size of the loading view.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.Animation_App_DialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fragment_loading, container, false);
        processView = (AnimatedCircleLoadingView) root.findViewById(R.id.circle_loading_view);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // no title for the dialog
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        processView.startDeterminate();

        ok = true;

        timer = new Timer();
        // TimerTask runs on the timer's own background thread, so view changes are posted to the
        // UI thread; after detach getActivity() is null and that tick is skipped.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 99 is the hold value and such ticks do nothing. Example: finishOk at 40
                        // sets the value to 100, and within 200 ms the next tick calls stopOk,
                        // cancels the timer and dismisses.
                        if (processView.getPercent() != 99) {
                            if (processView.getPercent() == 100) {
                                if (ok) {
                                    processView.stopOk();
                                }
                                else {
                                    processView.stopFailure();
                                }

                                timer.cancel();

                                // The state-loss variant does not throw if the host has already
                                // saved its state before this tick.
                                dismissAllowingStateLoss();
                            }
                            else {
                                processView.setPercent(processView.getPercent() + 1);
                            }
                        }
                    }
                });
            }
        }, 0, 200);
    }

    /**
     * Needs processView, so call it only after onCreateView; it only sets the value, and the next
     * timer tick does the finishing.
     */
    public void finishOk() {
        processView.setPercent(100);
        ok = true;
    }

    public void finishFailure() {
        processView.setPercent(100);
        ok = false;
    }

    @Override
    public void onDestroyView() {
        // Timer.cancel may be called more than once, so cancelling here, in onDismiss and on
        // completion does no harm.
        timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        timer.cancel();
        super.onDismiss(dialog);
    }
}
