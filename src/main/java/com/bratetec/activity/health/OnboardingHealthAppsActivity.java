/*
 * Shows an onboarding screen for health apps. It has a welcome line with the current user's
 * display name, a vertical list of app services loaded from userResource, and a skip control.
 * Tapping a list item starts setup for that service, and skip launches the about-you activity.
 */
package com.bratetec.activity.health;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.HealthAppLogoAdapter;
import com.bratetec.model.AppService;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.MarginItemDecoration;

import java.util.List;

public class OnboardingHealthAppsActivity extends BaseActivity {

    HealthAppLogoAdapter adapter;
    RecyclerView recyclerView;
    private TextView welcomeMessageView;
    private TextView skipButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_health_app_fragment);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        welcomeMessageView = (TextView) findViewById(R.id.welcome_message);
        skipButton = (TextView) findViewById(R.id.skip);

        // initialize uses the three views looked up above, so it must run after them.
        initialize();
    }

    public void initialize() {
        hideActionBar();

        // String.format prints a null display name as "Welcome null".
        welcomeMessageView.setText(String.format("Welcome %s", getMe().getDisplayName()));

        // A fixed size lets the RecyclerView skip a relayout when the adapter contents change.
        // This holds only while the list's own size does not depend on those contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MarginItemDecoration(R.dimen.default_spacing_small, this));

        skipButton.setOnClickListener(v -> launchAboutYouActivity());

        loadAppServices();
    }

    public void loadAppServices() {
        // Each emission builds a new adapter from the whole list and replaces the old one, so
        // nothing from an earlier emission is kept. There is no onError override, so errors are
        // left to SimpleSubscriber.
        collect(userResource.getAppServices(true)
                .subscribe(new SimpleSubscriber<List<AppService>>() {
                    @Override
                    public void onNext(List<AppService> appServices) {
                        adapter = new HealthAppLogoAdapter(OnboardingHealthAppsActivity.this, appServices);
                        adapter.setOnItemClickListener((v, item) -> launchSetupHealthAppServiceActivity(item));
                        recyclerView.setAdapter(adapter);
                    }
                }));
    }

}
