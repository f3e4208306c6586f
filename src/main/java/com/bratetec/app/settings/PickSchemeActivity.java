/*
 * Lets the user choose a flag colour scheme from the list stored in sharedPreferences. The adapter
 * is seeded with the stored schemes and the current selection. A choice is saved locally first and
 * then sent to the server, whose answer is only logged. The up arrow closes the screen with a
 * slide-down transition.
 */
package com.bratetec.app.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.FlagSchemeAdapter;
import com.bratetec.logging.Logs;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.utility.ui.view.recycler.MarginItemDecoration;

public class PickSchemeActivity extends BaseActivity {
  private RecyclerView recyclerView;
  private ImageView backgroundView;

  private FlagSchemeAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pick_image_remove_bg);

    recyclerView = (RecyclerView) findViewById(R.id.schemes_list_view);
    backgroundView = (ImageView) findViewById(R.id.background_view);

    initialize();
  }

  private void initialize() {
    setActionBarTitle("Select flag color");
    showHomeActionBar();

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(
        new MarginItemDecoration(R.dimen.item_margin_small, this));

    adapter = new FlagSchemeAdapter(this, sharedPreferences.getFlagSchemes());
    adapter.setSelectedScheme(sharedPreferences.getSelectedFlagScheme());

    // The local save comes before the network call, so the selection is kept even with no
    // connection. The local and server values can disagree if updateScheme fails.
    adapter.setOnSchemeSelectedListener((v, scheme) -> {
      sharedPreferences.setSelectedFlagScheme(scheme.getId());
      updateScheme(scheme.getId());
    });

    recyclerView.setAdapter(adapter);

    loadBlurBackground(backgroundView, getMe().getUserImage());
  }

  /**
   * The Boolean answer is only logged; neither the local selection nor the list changes, whatever
   * the result.
   */
  private void updateScheme(int schemeId) {
    collect(userResource.updateScheme(schemeId)
        .subscribe(new SimpleSubscriber<Boolean>() {
          @Override public void onNext(Boolean response) {
            Logs.e("Scheme is saved: " + response);
          }
        }));
  }

  /**
   * Only the home item is handled here; returning false for any other item lets the framework's
   * default handling run.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    switch (item.getItemId()) {
      case android.R.id.home:
        endWithSlideDown();
        break;

      default:
        result = false;
        break;
    }
    return result;
  }
}
