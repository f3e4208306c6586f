/*
 * Shows, in a three-column grid, either the users a given user follows or that user's followers.
 * The user id, direction, display name and background image come from the extras written by
 * newIntent. initialize reads them and starts one load through userResource, and the result is
 * rendered by setFriendsView, which shows either an empty message or the list. Tapping a friend
 * opens ProfileActivity, with a shared profile-image transition when the device supports it.
 */
package com.bratetec.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Explode;
import android.transition.TransitionSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.FriendsAdapter;
import com.bratetec.adapter.SimpleRecyclerViewAdapter;
import com.bratetec.model.Friend;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.MarginItemDecoration;

import java.util.List;

public class FollowActivity extends BaseActivity {
    public static final String TAG = FollowActivity.class.getSimpleName();
    /**
     * Intent extra keys, prefixed with TAG; newIntent writes them and initialize reads them back.
     */
    interface Extra {
        String IS_FOLLOWING = TAG + ".is_following";
        String USER_ID = TAG + ".user_id";
        String NAME = TAG + ".name";
        String IMAGE_URL = TAG + ".image_url";
    }

    private RecyclerView recyclerView;
    private FriendsAdapter adapter;
    private long userId;
    private boolean isFollowing;
    private String name;
    private String imageUrl;
    private ImageView backgroundView;
    private View emptyContainer;
    private TextView emptyMessageView;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        backgroundView = (ImageView) findViewById(R.id.image);
        emptyContainer = findViewById(R.id.empty_container);
        emptyMessageView = (TextView) findViewById(R.id.empty_message);
        initialize();
    }

    /**
     * Missing extras default to the followings list of the signed-in user.
     */
    private void initialize() {
        Intent intent = getIntent();
        isFollowing = intent.getBooleanExtra(Extra.IS_FOLLOWING, true);
        userId = intent.getLongExtra(Extra.USER_ID, getMe().getId());
        name = intent.getStringExtra(Extra.NAME);
        imageUrl = intent.getStringExtra(Extra.IMAGE_URL);
        loadBlurBackground(backgroundView, imageUrl);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(
                new MarginItemDecoration(R.dimen.drawer_recycler_margin, this));
        // true loads the users this user follows, false loads their followers; the title follows
        // the same choice.
        if (isFollowing) {
            loadFollowings(userId);
            setActionBarTitle(name + "'s follows");
        } else {
            setActionBarTitle(name + "'s followers");
            loadFollowers(userId);
        }
        showHomeActionBar();
    }

    @Override protected TransitionSet getEnterTransition() {
        TransitionSet enterTransition = new TransitionSet();
        enterTransition.addTransition(new Explode());
        return enterTransition;
    }

    /**
     * An empty list hides the grid and shows a message built from the name, for example "<name>
     * has no followers yet". The adapter is created with its click listener on the first non-empty
     * result; later results clear its items and set the new list.
     */
    public void setFriendsView(List<Friend> friends) {
        if (friends.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyMessageView.setText(String.format("%s has no %s yet",
                    name, isFollowing ? "followings" : "followers"));
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);

            if (adapter == null) {
                adapter = new FriendsAdapter(this, friends);
                adapter.setOnItemClickListener(new SimpleRecyclerViewAdapter.OnItemClickListener<Friend>() {
                    @Override public void onClick(View v, int position, Friend item) {
                        launchProfileActivity(v, item.getId());
                    }
                });
                recyclerView.setAdapter(adapter);
            } else {
                adapter.clearItems();
                adapter.setItems(friends);
            }
        }
    }

    /**
     * Pairs the tapped row's friend_image view with the transition name "profile_image" so the
     * image animates into ProfileActivity. Without transition support it falls back to the
     * inherited launchProfileActivity(id).
     */
    @Override
    public void launchProfileActivity(View v, long id) {
        if (hasTransitionSupport()) {
            Pair[] pairs = new Pair[1];
            pairs[0] = Pair.create(v.findViewById(R.id.friend_image), "profile_image");
            ActivityOptionsCompat optionsCompat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs);
            startActivity(ProfileActivity.newIntent(this, id), optionsCompat.toBundle());
        } else {
            launchProfileActivity(id);
        }
    }

    /**
     * Both loaders only handle onNext and pass the list straight to setFriendsView; collect keeps
     * the subscription with the activity's others.
     */
    private void loadFollowers(long user_id) {
        collect(userResource.getFollowers(user_id)
                .subscribe(new SimpleSubscriber<List<Friend>>() {
                    @Override
                    public void onNext(List<Friend> friends) {
                        setFriendsView(friends);
                    }
                }));
    }

    private void loadFollowings(Long user_id) {
        collect(userResource.getFollowings(user_id)
                .subscribe(new SimpleSubscriber<List<Friend>>() {
                    @Override
                    public void onNext(List<Friend> friends) {
                        setFriendsView(friends);
                    }
                }));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the launch intent; every extra set here is read back in initialize.
     */
    public static Intent newIntent(Context context, long userId, boolean isFollowing,
                                   String name, String imageUrl) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra(Extra.USER_ID, userId);
        intent.putExtra(Extra.IS_FOLLOWING, isFollowing);
        intent.putExtra(Extra.NAME, name);
        intent.putExtra(Extra.IMAGE_URL, imageUrl);
        return intent;
    }
}
