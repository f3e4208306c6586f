/*
 * Lists a user's awards grouped into categories and opens the detail screen for a tapped award.
 * initialize reads the user id, display name and background image URL packed by newIntent, sets up
 * the list and title, then calls loadAwards to subscribe to that user's awards. Each emission
 * either shows the empty state or fills the list. Item taps pass the award id and the same user id
 * on to AwardDetailActivity.
 */
package com.bratetec.app.award;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.AwardsAdapter;
import com.bratetec.app.Extras;
import com.bratetec.model.Award;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.EqualSpacingDecoration;

import java.util.List;

public class AwardsActivity extends BaseActivity {

    public static final String TAG = AwardsActivity.class.getSimpleName();

    RecyclerView recyclerView;
    View emptyContainer;
    AwardsAdapter adapter;
    private ImageView backgroundView;
    private long userId;
    private String name;
    private String backgroundUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);
        recyclerView = (RecyclerView) findViewById(R.id.achievements_recycler_view);
        backgroundView = (ImageView) findViewById(R.id.achievements_background);
        emptyContainer = findViewById(R.id.achievements_empty_container);

        initialize();
    }

    private void initialize() {
        Intent intent = getIntent();
        // Defaults to the signed-in user's id when no user is given, matching the default used by
        // the detail screen.
        userId = intent.getLongExtra(Extras.USER_ID, getMe().getId());
        name = intent.getStringExtra(Extras.NAME);
        backgroundUrl = intent.getStringExtra(Extras.IMAGE_URL);

        // Fixed size lets RecyclerView skip measuring itself again when item contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new EqualSpacingDecoration(this, R.dimen.spacing));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadBlurBackground(backgroundView, backgroundUrl);
        setActionBarWithBackNavigator(name + "'s awards");
        loadAwards(userId);
    }

    private void loadAwards(final long userId) {
        final SimpleSubscriber<List<List<Award>>> subscriber = new SimpleSubscriber<List<List<Award>>>() {
            @Override
            public void onNext(final List<List<Award>> categories) {
                // Only the outer list is checked, so a single category holding no awards still
                // counts as non-empty and shows the list.
                if (categories.isEmpty()) {
                    emptyContainer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // The adapter is built on the first emission and reused afterwards, so the
                    // click listener is set once and later data only replaces the items.
                    if (adapter == null) {
                        adapter = new AwardsAdapter(AwardsActivity.this, categories);
                        recyclerView.setAdapter(adapter);
                        // userId is the one loadAwards received, so the detail screen judges share
                        // rights against the user whose list this is.
                        adapter.setOnItemClickListener((view, award) -> launchAwardDetailActivity(award.getId(), userId));
                    } else {
                        adapter.setItems(categories);
                    }
                }
            }
        };
        collect(userResource.getAwards(userId)
                .subscribe(subscriber));
    }

    public void launchAwardDetailActivity(final String awardId, final long userId) {
        startWithSlideUp(AwardDetailActivity.newIntent(this, awardId, userId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * These three extras are the ones initialize reads; imageUrl goes to loadBlurBackground for
     * the background view, not to any award image.
     */
    public static Intent newIntent(final Context context, final long userId, final String name, final String imageUrl) {
        final Intent intent = new Intent(context, AwardsActivity.class);
        intent.putExtra(Extras.USER_ID, userId);
        intent.putExtra(Extras.NAME, name);
        intent.putExtra(Extras.IMAGE_URL, imageUrl);
        return intent;
    }
}
