/*
 * Shows five privacy toggles filled from the current user's preferences, and sends their on/off
 * states to the server when the save button is pressed. initialize builds the rows in a fixed
 * order, and updatePrivacySettings reads them back by index 0 to 4 in that same order, so the two
 * must change together. On success the returned preferences are passed to setMe and the button is
 * set to its done state. On error the button shakes.
 */
package com.bratetec.app.settings;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.bratetec.R;
import com.bratetec.activity.BaseActivity;
import com.bratetec.adapter.SettingsAdapter;
import com.bratetec.adapter.SettingsAdapter.Row;
import com.bratetec.model.UserPreferences;
import com.bratetec.utility.rx.SimpleSubscriber;
import com.bratetec.view.SaveButton;

import java.util.ArrayList;
import java.util.List;

public class PrivacySettingsActivity extends BaseActivity {

    public static final String TAG = PrivacySettingsActivity.class.getSimpleName();

    private ListView listView;
    private SettingsAdapter adapter;
    /**
     * Shared with the adapter; calling initialize a second time would append another five rows to
     * this list.
     */
    private List<Row> rows = new ArrayList<>();

    SaveButton saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);

        listView = (ListView) findViewById(R.id.listView);
        saveButton = (SaveButton) findViewById(R.id.saveButton);

        initialize();
    }

    public void initialize() {
        setActionBarWithBackNavigator("Privacy");

        UserPreferences userPreferences = getMe();

        // The order of these adds fixes the indexes used in updatePrivacySettings: 0 search, 1
        // suggestions, 2 public comments, 3 public message, 4 public hi-fives.
        rows.add(new Row(userPreferences.getAllowSearch(), getString(R.string.allow_search)));
        rows.add(new Row(userPreferences.getAllowSuggestions(), getString(R.string.allow_suggestions)));
        rows.add(new Row(userPreferences.getAllowPublicComments(), getString(R.string.allow_public_comments)));
        rows.add(new Row(userPreferences.getAllowPublicMessage(), getString(R.string.allow_public_message)));
        rows.add(new Row(userPreferences.getAllowPublicHiFives(), getString(R.string.allow_public_hi_fives)));

        adapter = new SettingsAdapter(this, rows);
        listView.setAdapter(adapter);

        // The adapter's items are fetched when the button is clicked, not when it is set up.
        saveButton.setOnSaveClickListener(v -> updatePrivacySettings(adapter.getItems()));
    }

    /**
     * settingRows must hold at least five rows, or get(4) throws IndexOutOfBoundsException; any
     * rows past the fifth are ignored.
     */
    public void updatePrivacySettings(List<Row> settingRows) {
        collect(
                userResource.updatePrivacySettings(
                        settingRows.get(0).isOn(),
                        settingRows.get(1).isOn(),
                        settingRows.get(2).isOn(),
                        settingRows.get(3).isOn(),
                        settingRows.get(4).isOn()
                )
                        .subscribe(new SimpleSubscriber<UserPreferences>() {
                            @Override
                            public void onError(Throwable e) {
                                // A shake is the only failure feedback; the rows keep their
                                // values, so the user can press save again.
                                saveButton.startAnimation(AnimationUtils.loadAnimation(PrivacySettingsActivity.this, R.anim.shake));
                            }

                            @Override
                            public void onNext(UserPreferences userPreferences) {
                                // The server's returned preferences are stored before the button
                                // shows done.
                                setMe(userPreferences);
                                saveButton.setCurrentState(SaveButton.STATE_DONE);
                            }
                        })
        );

    }
}
