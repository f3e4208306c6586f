/*
 * Lists suggested users to follow in a vertical list, loading them once when the screen is built.
 * Tapping follow on a row calls userResource.follow with that user's id and removes the row when
 * the call emits. Both requests hand their subscriptions to collect.
 */
package com.bratetec.app.settings.friends;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.SuggestedFollowersAdapter;
import com.bratetec.model.SuggestUser;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.MarginItemDecoration;

import java.util.List;

public class SuggestFriendsActivity extends BaseActivity {

  private RecyclerView recyclerView;
  SuggestedFollowersAdapter adapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_suggest_following);
    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

    initialize();
  }

  public void initialize() {
    this.setActionBarTitleAsHome("Suggest friends");
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    recyclerView.addItemDecoration(new MarginItemDecoration(R.dimen.item_margin, this));
    adapter = new SuggestedFollowersAdapter(this);
    // Each row's follow button passes its own SuggestUser, which is later used to find the row to
    // remove.
    adapter.setOnFollowClickListener((view, user) -> follow(user));
    recyclerView.setAdapter(adapter);

    loadSuggestedFollowers();
  }

  private void follow(SuggestUser user) {
    collect(userResource.follow(user.getUserId()).subscribe(new SimpleSubscriber<Boolean>() {
      @Override public void onNext(Boolean isFollow) {
        // The row is removed on any emitted value, whether the Boolean is true or false.
        adapter.removeItem(user);
      }
    }));
  }

  public void loadSuggestedFollowers() {

    collect(userResource.getSuggestedFollowers()
        .subscribe(new SimpleSubscriber<List<SuggestUser>>() {
          @Override public void onNext(List<SuggestUser> users) {
            // Users are appended one at a time, so another call would add rows after those already
            // shown. An empty list adds nothing.
            for (SuggestUser user : users) {
              adapter.addItem(user);
            }
          }
        }));
  }

}
