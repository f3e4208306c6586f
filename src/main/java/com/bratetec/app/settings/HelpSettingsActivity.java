/*
 * Shows three help pages in a swipeable parallax pager with a dot indicator. initialize attaches
 * the fragment adapter to the ParallaxViewPager and then wires the CirclePageIndicator to it. The
 * indicator is given the pager's own page change listener and forwards page changes to it, so the
 * parallax effect still follows swipes.
 */
package com.bratetec.app.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.fragment.settings.help.DataPointFragment;
import com.bratetec.fragment.settings.help.FriendsNotificationFragment;
import com.bratetec.fragment.settings.help.OtherIssuesFragment;
import com.bratetec.utility.ui.view.ParallaxViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class HelpSettingsActivity extends BaseActivity {
  public static final String TAG = HelpSettingsActivity.class.getSimpleName();

  private CirclePageIndicator pageIndicator;
  private ParallaxViewPager viewPager;

  private HelpFragmentAdapter adapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings_help);

    viewPager = (ParallaxViewPager) findViewById(R.id.background_pager);
    pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);

    initialize();
  }

  public void initialize() {
    setActionBarWithBackNavigator("Help");

    adapter = new HelpFragmentAdapter(getSupportFragmentManager());
    viewPager.setOverlapPercentage(0.99f);
    viewPager.setAdapter(adapter);
    // With only three pages, an offscreen limit of 3 keeps every help fragment alive while
    // swiping, so none is rebuilt.
    viewPager.setOffscreenPageLimit(3);
    pageIndicator.setOnPageChangeListener(viewPager.getPageChangeListener());

    final float density = getResources().getDisplayMetrics().density;
    pageIndicator.setStrokeWidth(1.0F);
    // The radius is 4 dp converted to pixels with the screen density, e.g. 8 px at density 2.0,
    // while the stroke width stays a fixed 1.0.
    pageIndicator.setRadius(4 * density);
    pageIndicator.setViewPager(viewPager);
  }

  static class HelpFragmentAdapter extends FragmentPagerAdapter {

    private static final int HELP_DATA_POINT = 0;
    private static final int HELP_FRIENDS_NOTIFICATION = 1;
    private static final int HELP_OTHER_ISSUES = 2;

    public HelpFragmentAdapter(FragmentManager supportFragmentManager) {
      super(supportFragmentManager);
    }

    /**
     * Positions map to the constants 0, 1 and 2. getCount is 3, so the pager asks only for these;
     * any other position returns null.
     */
    @Override public Fragment getItem(int position) {
      if (HELP_DATA_POINT == position)
        return DataPointFragment.newInstance();
      else if (HELP_FRIENDS_NOTIFICATION == position)
        return FriendsNotificationFragment.newInstance();
      else if (HELP_OTHER_ISSUES == position)
        return OtherIssuesFragment.newInstance();
      return null;
    }

    @Override public int getCount() {
      return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Every position gets an empty title.
      return "";
    }
  }
}
