/*
 * Base for the app's fragments. On creation it has the injector fill four dependency fields and
 * opens a CompositeSubscription. Subclasses register their Rx subscriptions through collect, and
 * onDestroy unsubscribes all of them. It also has two image-loading helpers: a blurred background
 * through Picasso and a cross-faded one through Glide.
 */
package com.bratetec.fragment.main;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bratetec.R;
import com.bratetec.activity.launcher.ActivityLauncher;
import com.bratetec.biz.formatter.PropertyFormatter;
import com.bratetec.datasource.manager.GameResource;
import com.bratetec.datasource.manager.UserResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.module.Injector;
import com.bratetec.utility.Strings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    @Inject
    protected SharedPreferencesResource sharedPreferences;

    @Inject
    protected GameResource gameResource;

    @Inject
    protected UserResource userResource;

    @Inject
    public PropertyFormatter propertyFormatter;

    protected ActivityLauncher launcher;

    private CompositeSubscription compositeSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any subclass code that follows super.onCreate, so subclasses must
        // call super first before they use the injected fields.
        Injector.$().inject(this);
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * Valid only from onCreate on; before that compositeSubscription is null and this throws.
     */
    public void collect(Subscription subscription) {
        this.compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        // In RxJava 1, once a CompositeSubscription is unsubscribed it immediately unsubscribes
        // anything added to it later, so a late collect call cannot leak.
        compositeSubscription.unsubscribe();
        compositeSubscription.clear();
        super.onDestroy();
    }

    protected void loadBlurBackground(ImageView imageView, String url) {
        // The image is loaded only on API 17 (JELLY_BEAN_MR1) or later and only for a non-empty
        // url; otherwise the ImageView is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !Strings.isEmpty(url)) {
            Picasso.with(getContext())
                    .load(url)
                    .error(R.drawable.background_game)
                    .placeholder(R.drawable.background_game)
                    .fit()
                    .centerCrop()
                    .config(Bitmap.Config.RGB_565)
                    .transform(new BlurTransformation(getContext(), 25, 1/*down sampling*/))
                    .into(imageView);
        }
    }

    public void loadBackground(ImageView userBackground, String backgroundUrl) {
        // A Glide request built on the application context follows the application's lifecycle,
        // not this fragment's.
        Glide.with(getContext().getApplicationContext())
                .load(backgroundUrl)
                .priority(Priority.HIGH)
                .crossFade()
                .into(userBackground);
    }
}
