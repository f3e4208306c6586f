/*
 * Lists suggested users in a RecyclerView. They are fetched once when the screen is created and
 * added to the adapter one at a time. Tapping follow on a row calls the follow endpoint, and once
 * it emits a result that user is removed from the list. Both callbacks use the adapter field, so
 * it must be created before loading starts; initialize ensures this by calling
 * loadSuggestedFollowers last.
 */
package com.bratetec.app.settings;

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

public class SuggestedFriendsActivity extends BaseActivity {

    private RecyclerView recyclerView;
    SuggestedFollowersAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggested_friends);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        initialize();
    }

    public void initialize() {
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout when rows are added or removed.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MarginItemDecoration(R.dimen.list_item_divider, this));

        adapter = new SuggestedFollowersAdapter(this);
        // The listener passes the tapped row's user, which follow later uses both for the request
        // and for removing that row.
        adapter.setOnFollowClickListener((v, user) ->  {
            follow(user);
        });
        recyclerView.setAdapter(adapter);

        setActionBarTitle("Suggested friends");
        loadSuggestedFollowers();
    }

    private void follow(SuggestUser user) {
        collect(userResource.follow(user.getUserId()).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean followed) {
                // The row is removed only after the request emits, so the user stays listed until
                // the server responds.
                adapter.removeItem(user);
            }
        }));
    }

    public void loadSuggestedFollowers() {
        collect(userResource.getSuggestedFollowers()
                .subscribe(new SimpleSubscriber<List<SuggestUser>>() {
                    @Override
                    public void onNext(List<SuggestUser> suggestUserList) {
                        // Each user is appended separately; an empty list leaves the view empty.
                        for(SuggestUser suggestUser : suggestUserList) {
                            adapter.addItem(suggestUser);
                        }
                    }
                })
        );
    }
}
