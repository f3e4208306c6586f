/*
 * Onboarding screen that lists suggested users to follow, loaded from userResource into a
 * SuggestedFollowersAdapter. Each follow tap queues a FollowJob, increases a counter shown as n/5
 * and removes that user from the list. The fifth follow, or the skip button, opens
 * ReadySetGoActivity in a cleared new task.
 */
package com.bratetec.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.SuggestedFollowersAdapter;
import com.bratetec.job.FollowJob;
import com.bratetec.model.SuggestUser;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.MarginItemDecoration;

import java.util.List;

public class SuggestedFollowersActivity extends BaseActivity {

    /**
     * Counts follow taps made on this screen. Reaching 5 ends the step.
     */
    private int counter = 0;
    private TextView counterView;
    private RecyclerView recyclerView;
    private TextView skipButton;
    SuggestedFollowersAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggested_followers);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        counterView = (TextView) findViewById(R.id.counter_view);
        skipButton = (TextView) findViewById(R.id.skip_button);
        initialize();
    }

    public void initialize() {
        hideActionBar();


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MarginItemDecoration(R.dimen.activity_horizontal_margin, this));
        adapter = new SuggestedFollowersAdapter(this);
        adapter.setOnFollowClickListener((view, user) -> {
            follow(user);
        });
        recyclerView.setAdapter(adapter);

        skipButton.setOnClickListener(v -> {
            launchReadyGoActivity();
        });

        loadSuggestedFollowers();
    }

    private void follow(SuggestUser user) {
        // The follow is queued in the background, not awaited, so the counter and the list update
        // at once whether or not the job later succeeds.
        jobManager.addJobInBackground(new FollowJob(user.getUserId()));
        updateCounterView();
        adapter.removeItem(user);
    }


    public void loadSuggestedFollowers() {
        collect(
                userResource.getSuggestedFollowers().subscribe(new SimpleSubscriber<List<SuggestUser>>() {
                    @Override
                    public void onNext(List<SuggestUser> suggestUserList) {
                        // Items are appended one by one. If the source emits more than once, the
                        // lists add up in the adapter.
                        for(SuggestUser user : suggestUserList) {
                            adapter.addItem(user);
                        }
                    }
                })
        );
    }

    public void launchReadyGoActivity() {
        Intent intent = new Intent(this, ReadySetGoActivity.class);
        // Clearing the task means Back from the next screen does not return to this list.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void updateCounterView() {
        counter += 1;
        counterView.setText(String.format("%d/5", counter));
        // An equality check, so exactly the fifth follow navigates. With fewer than five
        // suggestions, skip is the only way forward from this code.
        if(counter == 5) {
            launchReadyGoActivity();
        }
    }


}
