/*
 * Lists the health applications the user can connect and opens the connect screen for the tapped
 * one. initialize sets up a vertical list and requests the services. The adapter is built only
 * when the response arrives, so the RecyclerView has no adapter until then, and each response
 * replaces it completely.
 */
package com.bratetec.app.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.HealthAppSettingsAdapter;
import com.bratetec.app.health.connect.ConnectHealthAppServiceActivity;
import com.bratetec.model.AppService;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.MarginItemDecoration;

import java.util.List;

public class HealthAppSettingsActivity extends BaseActivity {
  public static final String TAG = HealthAppSettingsActivity.class.getSimpleName();

  RecyclerView recyclerView;
  HealthAppSettingsAdapter adapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings_health_app);

    recyclerView = (RecyclerView) findViewById(R.id.services_recycler_view);

    initialize();
  }

  public void initialize() {
    setActionBarTitleAsHome("Health Applications");

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(
        new MarginItemDecoration(R.dimen.item_margin_medium, this));

    loadAppServices();
  }

  public void loadAppServices() {
    collect(userResource.getAppServices(true)
        .subscribe(new SimpleSubscriber<List<AppService>>() {

          @Override public void onNext(List<AppService> services) {
            // The click listener goes on each new adapter because every response builds a fresh
            // one. A tapped item's AppService is passed to ConnectHealthAppServiceActivity through
            // newIntent.
            adapter = new HealthAppSettingsAdapter(HealthAppSettingsActivity.this, services);
            adapter.setOnItemClickListener((view, service) -> {
              launchConnectHealthAppService(service);
            });
            recyclerView.setAdapter(adapter);
          }
        }));
  }

  /**
   * Starts the connect screen with the slide-left transition that BaseActivity provides.
   */
  public void launchConnectHealthAppService(AppService service) {
    startWithSlideLeft(ConnectHealthAppServiceActivity.newIntent(this, service));
  }
}
