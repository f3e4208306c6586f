/*
 * Shows the users who gave hi fives to one user on a single day, with arrows to step that day back
 * and forward. newIntent puts the user into a parcelable extra; onCreate binds the views and then
 * initialize reads the user, sets the day from the time provider, builds the list adapter and
 * wires the arrows. Each day change reassigns currentDate, requests that day's list from
 * userResource and replaces the adapter's contents. The forward arrow is grayed out while the
 * shown day is today.
 */
package com.bratetec.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.HiFiveUsersAdapter;
import com.bratetec.app.Extras;
import com.bratetec.model.HiFiveUser;
import com.bratetec.model.User;
import com.bratetec.utility.TimeProvider;
import com.bratetec.utility.misc.CommonDateTimeFormatter;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.EqualSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;

public class HiFiveUsersActivity extends BaseActivity {

  public static final String TAG = HiFiveUsersActivity.class.getSimpleName();

  private static final DateTimeFormatter DATE_TIME_FORMATTER = CommonDateTimeFormatter.FULL;
  private static final int GRAY_OUT_COLOR = Color.parseColor("#ff7a818a");
  /**
   * Supplies only the starting day; isToday and format read the device clock instead.
   */
  private TimeProvider timeProvider = TimeProvider.SYSTEM;

  HiFiveUsersAdapter adapter;
  private ImageView forwardButton;
  private ImageView backwardButton;
  private TextView dateView;
  /**
   * The day whose list is shown; the arrows move it one day at a time.
   */
  private DateTime currentDate;
  private User user;
  private RecyclerView recyclerView;
  private ImageView backgroundView;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_hi_five_users);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

    backgroundView = (ImageView) findViewById(R.id.user_background_image);
    forwardButton = (ImageView) findViewById(R.id.next_swipe_button);
    backwardButton = (ImageView) findViewById(R.id.previous_swipe_button);
    dateView = (TextView) findViewById(R.id.date_view);

    // Must run after the view lookups above, because initialize and initializeNavigation use those
    // fields.
    initialize();
  }


  public void initialize() {
    // Reads the extra stored by newIntent under the same key.
    user = getIntent().getParcelableExtra(Extras.USER);
    currentDate = timeProvider.currentDate();

    loadBlurBackground(backgroundView, user.getImageUrl());

    adapter = new HiFiveUsersAdapter(this, user, new ArrayList<>());
    // Tapping a row opens that row's profile by its user id.
    adapter.setOnUserClickListener((view, user) -> {
      launchProfileActivity(user.getUserId());
    });
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new EqualSpacingDecoration(this, R.dimen.list_item_spacing));
    recyclerView.setAdapter(adapter);
    setActionBarWithBackNavigator("hi fives");

    initializeNavigation();
    loadHiFiveUsers(user.getId(), currentDate);
  }


  private void initializeNavigation() {
    dateView.setText(format(currentDate));

    // There is no earliest day, and any step back leaves a later day, so forward is re-enabled.
    backwardButton.setOnClickListener(view -> {
      currentDate = currentDate.minusDays(1);
      loadHiFiveUsers(user.getId(), currentDate);
      enableForwardButton();
      dateView.setText(format(currentDate));
    });

    // Moving forward stops at today. For example, from yesterday one tap reaches today and grays
    // the arrow, and a further tap changes nothing.
    forwardButton.setOnClickListener(view -> {
      if (!isToday(currentDate)) {
        currentDate = currentDate.plusDays(1);
        loadHiFiveUsers(user.getId(), currentDate);
        dateView.setText(format(currentDate));
      }

      if (isToday(currentDate)) {
        disableForwardButton();
      } else {
        enableForwardButton();
      }
    });
    // The starting day comes from the time provider and is taken to be today, so forward starts
    // grayed.
    disableForwardButton();
    loadHiFiveUsers(user.getId(), currentDate);
  }


  public void loadHiFiveUsers(long userId, DateTime date) {
    // The subscription goes to collect, which BaseActivity provides; each emitted list replaces
    // the adapter's users.
    collect(userResource.getHiFiveUsers(userId, date)
              .subscribe(new SimpleSubscriber<List<HiFiveUser>>() {
                @Override
                public void onNext(List<HiFiveUser> users) {
                  adapter.setUsers(users);
                }
              }));
  }


  /**
   * Compares calendar days in the default time zone, so any time on today's date counts.
   */
  static boolean isToday(DateTime dateTime) {
    return dateTime.toLocalDate().equals(new LocalDate());
  }


  static String format(DateTime dateTime) {
    // Today shows as "today"; other days use the shared FULL formatter.
    return isToday(dateTime) ? "today" : DATE_TIME_FORMATTER.print(dateTime);
  }


  private void enableForwardButton() {
    // Removing the filter restores the icon's own colors.
    forwardButton.setColorFilter(null);
  }


  private void disableForwardButton() {
    // SRC_ATOP paints gray only where the icon is opaque, so its shape is kept.
    forwardButton.setColorFilter(GRAY_OUT_COLOR, PorterDuff.Mode.SRC_ATOP);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }


  /**
   * Use this to start the screen so that the user extra initialize expects is present.
   */
  public static Intent newIntent(Activity from, User user) {
    Intent intent = new Intent(from, HiFiveUsersActivity.class);
    intent.putExtra(Extras.USER, user);
    return intent;
  }
}
