/*
 * Shared helpers for screen classes that drive a BaseActivity: header image loading, action bar
 * styling, soft keyboard control, toasts, finishing and result calls, and dp/px conversion. The
 * constructor caches the input method service, plus Picasso and Glide handles built on the
 * application context. The other methods either use these or forward straight to the activity.
 */
package com.bratetec.app.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.utility.CustomTypefaceSpan;
import com.bratetec.utility.Strings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.GrayscaleTransformation;

public abstract class BaseUi {

    protected BaseActivity activity;
    protected InputMethodManager inputMethodManager;
    protected Picasso picasso;
    protected RequestManager glide;

    public BaseUi(BaseActivity activity) {
        this.activity = activity;
        inputMethodManager = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        picasso = Picasso.with(activity.getApplicationContext());
        glide = Glide.with(activity.getApplicationContext());
    }

    public void setBackground(ImageView imageView, String url) {
        // Loading is skipped below API 17 and when Strings.isEmpty reports the url as empty, which
        // leaves the view's current image. Otherwise the header drawable shows while loading and
        // on error. The loaded image is fitted to the view size, center-cropped and turned
        // grayscale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !Strings.isEmpty(url)) {
            picasso.load(url)
                    .error(R.drawable.header_bg)
                    .placeholder(R.drawable.header_bg)
                    .fit()
                    .centerCrop()
                    .transform(new GrayscaleTransformation())
                    .into(imageView);
        }
    }

    /**
     * Gives the action bar the overlay background and an up arrow, then sets the title through the
     * activity's own setActionBarTitle. With no action bar nothing changes.
     */
    public void setOverlayActionBar(String title) {
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.action_bar_bg));
            actionBar.setDisplayHomeAsUpEnabled(true);
            activity.setActionBarTitle(title);
        }
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            // A null title clears the title. Otherwise the title is lower-cased and the titillium
            // typeface span covers its full length. The up arrow is enabled in both cases.
            if (title == null) {
                actionBar.setTitle("");
            } else {
                SpannableString text = new SpannableString(title.toLowerCase());
                text.setSpan(new CustomTypefaceSpan(activity, "titillium.ttf"), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                actionBar.setTitle(text);
            }

            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void hideKeyboard() {
        // Requires a focused view: getCurrentFocus returns null when nothing has focus, and the
        // chained getWindowToken call would then throw.
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showKeyboard(EditText edittext) {
        inputMethodManager.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);
    }

    public void invalidateOptionsMenu() {
        activity.invalidateOptionsMenu();
    }

    public void showToast(String toast) {
        Toast.makeText(activity.getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int res) {
        Toast.makeText(activity.getApplicationContext(), res, Toast.LENGTH_SHORT).show();
    }

    public void setActivityResult(int result) {
        activity.setResult(result);
    }

    public void finishActivity() {
        activity.finish();
    }

    public void onBackPressed() {
        activity.onBackPressed();
    }

    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Toggles rather than shows, so on a window whose keyboard is already up this hides it.
     */
    public void showKeyboard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(windowToken, InputMethodManager.SHOW_FORCED, 0);
    }

    public void hideKeyboard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Divides by the screen density and truncates toward zero. For example, 45 px at density 2.0
     * gives 22.5 and returns 22.
     */
    public int pxToDp(float px) {
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.density);
        return (int) dp;
    }

    /**
     * Multiplies by the density and truncates. For example, 16 dp at density 1.5 gives 24 px, and
     * 10 dp at 0.75 gives 7.5, returned as 7.
     */
    public int dpToPx(float dp) {
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.density);
        return (int) px;
    }
}
