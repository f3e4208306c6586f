/*
 * Displays one image, from the URL that newIntent stores, over the whole screen. initialize hides
 * the action bar, names the image view for the shared-element transition and makes a tap behave
 * like Back. It then shows the progress bar and starts a Glide load. The load's listener hides the
 * bar on both success and failure, and on failure it also shows a toast.
 */
package com.bratetec.activity.misc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shows one photo over the whole screen, with a spinner until it has loaded. A tap closes it.
 */
public class PhotoViewActivity extends BaseActivity {

    interface Extra {
        String IMAGE_URL = "image_url";
    }

    private ImageView imageView;
    private ProgressBar progressBar;

    public static Intent newIntent(Context context, String imageUrl) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra(Extra.IMAGE_URL, imageUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        imageView = (ImageView) findViewById(R.id.a_photo_view___imageview);
        progressBar = (ProgressBar) findViewById(R.id.a_photo_view___progress_bar);
        initialize();
    }

    private void initialize() {
        hideActionBar();
        // The name the launching screen gives its photo for the shared-element transition.
        ViewCompat.setTransitionName(imageView, "profile_image");
        // The tap goes through onBackPressed rather than finish, so it closes the screen by the
        // same path as the Back key.
        imageView.setOnClickListener(v -> onBackPressed());

        progressBar.setVisibility(View.VISIBLE);
        // dontAnimate stops Glide from cross-fading the drawable in, so the photo appears at once
        // when the spinner hides.
        Glide.with(this)
                .load(getIntent().getStringExtra(Extra.IMAGE_URL))
                .dontAnimate()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        toast(getString(R.string.photo_view_load_failed));
                        // Returning false leaves Glide's default failure handling in place; true
                        // would tell Glide the listener had dealt with the failure itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide put the loaded drawable into imageView
                        // itself.
                        return false;
                    }
                })
                .into(imageView);
    }
}
