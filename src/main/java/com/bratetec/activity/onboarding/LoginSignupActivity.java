/*
 * Full-screen intro that plays a muted, looping background video behind a title, login and signup
 * buttons, and a swipeable pager of animated captions. onCreate binds the views, then initialize
 * fades in the overlay, wires the buttons to the login and signup dialogs, applies a bundled font
 * and builds the pager from PAGER_ITEMS through IntroPagerAdapter. Playback starts in each
 * onResume from one raw-resource descriptor that is opened lazily and reused. onDestroy stops the
 * player, closes that descriptor and releases the view. Activity results go to the signup dialog
 * while it is attached.
 */
package com.bratetec.activity.onboarding;

import android.content.Intent;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.fragment.onboarding.LoginDialogFragment;
import com.bratetec.fragment.onboarding.SignupDialogFragment;
import com.bratetec.logging.Logs;
import com.bratetec.utility.ui.view.OnOffViewPager;
import com.bratetec.utility.ui.view.TextureVideoView;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LoginSignupActivity extends BaseActivity {
  private static final String TAG = LoginSignupActivity.class.getSimpleName();
  /**
   * Filled once when the class loads and shared by every instance; the adapter reads it by
   * position, so list order is page order.
   */
  private static final List<PagerItem> PAGER_ITEMS = new ArrayList<>();
  static {
    // The first page has an empty caption and shows only its animation.
    PAGER_ITEMS.add(new PagerItem("", R.drawable.f0));
    PAGER_ITEMS.add(new PagerItem("earn points for over 50 different kinds of activities",
        R.drawable.f3));
    PAGER_ITEMS.add(new PagerItem("send and receive hi-fives from your friends in real time",
        R.drawable.f1));
    PAGER_ITEMS.add(new PagerItem("stay on top of the leaderboard if you can, and be notified if "
        + "you fall behind", R.drawable.f4));
    PAGER_ITEMS.add(new PagerItem("works with most fitness apps and wearable devices",
        R.drawable.f2));
  }
  private Animation fadeIn;
  private AssetFileDescriptor videoFileDescriptor;

  private TextureVideoView videoView;
  private TextView titleView;
  private Button loginButton;
  private Button signupButton;
  private LinearLayout topContainer;
  private OnOffViewPager viewPager;
  private CirclePageIndicator pageIndicator;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before any content is set, so this and the full-screen
    // flag come before super.onCreate and setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_signup_page);
    videoView = (TextureVideoView) findViewById(R.id.video_view);
    titleView = (TextView) findViewById(R.id.title);
    loginButton = (Button) findViewById(R.id.login_button);
    signupButton = (Button) findViewById(R.id.signup_button);
    topContainer = (LinearLayout) findViewById(R.id.top_container);
    viewPager = (OnOffViewPager) findViewById(R.id.view_pager);
    pageIndicator = (CirclePageIndicator) findViewById(R.id.view_pager_indicator);
    initialize();
  }

  private void playVideo() {
    // Opened only on the first resume and reused afterwards; it is closed in onDestroy.
    if (videoFileDescriptor == null) {
      videoFileDescriptor = getResources().openRawResourceFd(R.raw.hifivecity);
    }
    videoView.setDataSource(videoFileDescriptor);
    videoView.requestFocus();
    videoView.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
    videoView.setMediaPlayerListener(new TextureVideoView.MediaPlayerListener() {
      @Override public void onVideoPrepared(MediaPlayer mp) {
        // Zero left and right volume mutes the video, and looping keeps it running as a backdrop
        // for as long as the screen is shown.
        mp.setVolume(0,0);
        mp.setLooping(true);
      }

      @Override public void onVideoEnd() {

      }
    });
    videoView.play();
  }

  @Override public void onResume() {
    // Runs on every resume, including the first one after onCreate, so playback restarts each time
    // the user returns to this screen.
    playVideo();
    super.onResume();
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onDestroy() {
    // If closing the descriptor throws, the error is only logged and release below still runs.
    try {
      videoView.stop();
      videoFileDescriptor.close();
    } catch (IOException e) {
      Logs.e("Failed to close: " + e.getMessage(), e);
    }
    videoView.release();
    super.onDestroy();
  }

  /**
   * Hide text on top of video.
   */
  public void hideText() {
    // INVISIBLE keeps each view's layout space, so nothing shifts when showText makes the views
    // visible again.
    titleView.setVisibility(View.INVISIBLE);
    loginButton.setVisibility(View.INVISIBLE);
    signupButton.setVisibility(View.INVISIBLE);
    topContainer.setVisibility(View.INVISIBLE);
  }

  /**
   * Show text on top of video.
   */
  public void showText() {
    titleView.setVisibility(View.VISIBLE);
    loginButton.setVisibility(View.VISIBLE);
    signupButton.setVisibility(View.VISIBLE);
    topContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Initialize.
   */
  private void initialize() {
    getSupportActionBar().hide();
    // One animation instance is started on all four views, so they fade in together.
    fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
    titleView.startAnimation(fadeIn);
    loginButton.startAnimation(fadeIn);
    signupButton.startAnimation(fadeIn);
    topContainer.startAnimation(fadeIn);
    loginButton.setOnClickListener(v -> loginWithEmail());
    signupButton.setOnClickListener(v -> showDialog(SignupDialogFragment.newInstance(),
        SignupDialogFragment.TAG));
    Typeface face = Typeface.createFromAsset(getAssets(), "fonts/titillium.ttf");
    titleView.setTypeface(face);
    loginButton.setTypeface(face);
    signupButton.setTypeface(face);
    setUpViewPager();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the signup dialog receives results. If it isn't attached, the result is passed to no
    // fragment.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(
        SignupDialogFragment.TAG);
    if (fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * User selected to log in with username and password.
   */
  public void loginWithEmail() {
      LoginDialogFragment fragment = LoginDialogFragment.newInstance();
      fragment.setLoginDialogListener(new LoginDialogFragment.OnLoginDialogListener() {
        // Cancel closes the dialog; dismiss is called on the fragment that the listener captures.
        @Override public void onCancel() {
          fragment.dismiss();
        }

        @Override public void onSignIn(String email, String password) {
        }

        @Override public void onForgotPassword() {
        }
      });
      showDialog(fragment, LoginDialogFragment.TAG);
  }

  private void setUpViewPager() {
    viewPager.setOverlapPercentage(0.99f);
    viewPager.setAdapter(new IntroPagerAdapter(this, PAGER_ITEMS));
    // A limit of 1 keeps one page on each side of the current page created, so a neighbouring
    // animation is already running when the user swipes to it.
    viewPager.setOffscreenPageLimit(1);
    // The indicator becomes the pager's page-change listener once setViewPager runs, so the
    // pager's own listener is given to the indicator to keep receiving page events.
    pageIndicator.setOnPageChangeListener(viewPager.getPageChangeListener());

    final float density = getResources().getDisplayMetrics().density;
    pageIndicator.setStrokeWidth(1.0f);
    // The radius is converted from dp to pixels; at density 2.0 the dots get a 6 px radius.
    pageIndicator.setRadius(3.0f * density);
    pageIndicator.setViewPager(viewPager);
  }

  /**
   * Creates each intro page on demand from a PagerItem; the inflated view itself is the page key,
   * which is why isViewFromObject compares by equality and destroyItem removes that same view.
   */
  static class IntroPagerAdapter extends PagerAdapter {
    /**
     * Cross-fade time, in milliseconds, between frames of each page's frame animation.
     */
    static final int FADE_DURATION = 3500;
    final Context context;
    final List<PagerItem> items;
    final Typeface typeFace;

    /**
     * Instantiates a new intro pager adapter.
     *
     * @param context the context
     * @param items the items
     */
    public IntroPagerAdapter(Context context, List<PagerItem> items) {
      this.context = context;
      this.items = items;
      // The font is loaded once per adapter and reused for every page's caption.
      this.typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/titillium.ttf");
    }

    @Override public int getCount() {
      return items.size();
    }

    @Override public boolean isViewFromObject(View view, Object o) {
      return view.equals(o);
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      View view = LayoutInflater.from(context).inflate(R.layout.pager_item_layout, container, false);

      ImageView animation = (ImageView) view.findViewById(R.id.activity_animation);
      TextView text = (TextView) view.findViewById(R.id.activity_text);
      PagerItem pagerItem = items.get(position);

      animation.setImageResource(pagerItem.getAnim());
      // The drawable set from the item must be an AnimationDrawable, or this cast throws
      // ClassCastException; with 3500 ms fades each frame blends into the next over 3.5 seconds.
      if (items.size() > 0) {
        AnimationDrawable anim = (AnimationDrawable) animation.getDrawable();
        anim.setEnterFadeDuration(FADE_DURATION);
        anim.setExitFadeDuration(FADE_DURATION);
        anim.start();
      }
      text.setTypeface(typeFace);
      text.setText(pagerItem.getText());
      // The pager requires the adapter to add the page to the container itself; the returned view
      // is only the key.
      container.addView(view);
      return view;
    }
  }

  /**
   * Immutable pair of a caption and a drawable resource id; the constructor takes the text first,
   * then the resource.
   */
  static class PagerItem {
    final int anim;
    final String text;

    public PagerItem(String text, int anim) {
      this.anim = anim;
      this.text = text;
    }

    public int getAnim() {
      return anim;
    }

    public String getText() {
      return text;
    }
  }
}
