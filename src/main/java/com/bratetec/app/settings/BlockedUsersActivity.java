/*
 * Shows the signed-in user's blocked users in a three-column grid and lets each one be unblocked.
 * onCreate binds the views, and initialize attaches an empty adapter and starts the first load. A
 * successful unblock triggers a full reload from the server, so the grid shows the server's list
 * rather than a locally edited one.
 */
package com.bratetec.app.settings;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.view.View;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.activity.profile.FollowActivity;
import com.bratetec.adapter.BlockedUsersAdapter;
import com.bratetec.model.collection.Users;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.MarginItemDecoration;

import java.util.ArrayList;

public class BlockedUsersActivity extends BaseActivity {
  public static final String TAG = FollowActivity.class.getSimpleName();

  RecyclerView recyclerView;
  BlockedUsersAdapter adapter;
  private ImageView backgroundView;
  View emptyContainer;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat_blocked_users);

    recyclerView = (RecyclerView) findViewById(R.id.followers_list);
    backgroundView = (ImageView) findViewById(R.id.background);
    emptyContainer = findViewById(R.id.empty_container);

    initialize();
  }

  private void initialize() {
    setActionBarWithBackNavigator("");

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    recyclerView.addItemDecoration(
        new MarginItemDecoration(R.dimen.item_margin_small, this));

    // The adapter starts empty so the grid can be attached before the network result arrives;
    // loadBlockedUsers fills it later through setUsers.
    adapter = new BlockedUsersAdapter(this, new ArrayList<>());
    adapter.setOnUnblockClickListener((view, user) ->
        unblockUser(user.getId()));

    recyclerView.setAdapter(adapter);

    loadBlurBackground(backgroundView, getMe().getUserImage());
    loadBlockedUsers();
  }

  /**
   * The cell is not removed directly: the list is reloaded only when the server answers true, so a
   * false answer leaves the grid as it was.
   */
  private void unblockUser(long id) {
    collect(userResource.unblockUser(id)
        .subscribe(new SimpleSubscriber<Boolean>() {
          @Override public void onNext(Boolean response) {
            if (response) loadBlockedUsers();
          }
        }));
  }

  /**
   * An empty result hides the grid and shows the empty container, and a non-empty one does the
   * reverse. After the last user is unblocked, the adapter keeps its old users but stays hidden.
   */
  final void loadBlockedUsers() {
    collect(userResource.getBlockedUsers()
        .subscribe(new SimpleSubscriber<Users>() {
          @Override public void onNext(Users blockedUsers) {
            if (blockedUsers.isEmpty()) {
              emptyContainer.setVisibility(View.VISIBLE);
              recyclerView.setVisibility(View.GONE);
            } else {
              emptyContainer.setVisibility(View.GONE);
              recyclerView.setVisibility(View.VISIBLE);
              adapter.setUsers(blockedUsers);
            }
          }
        }));
  }
}
