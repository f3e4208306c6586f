/*
 * Static help page that inflates the settings_help_friends_notification layout and holds no state
 * or logic.
 */
package com.bratetec.fragment.settings.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratetec.R;

public class FriendsNotificationFragment extends Fragment {
    public static final String TAG = FriendsNotificationFragment.class.getSimpleName();

    public FriendsNotificationFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments and sets none, so recreating the fragment through the empty constructor
     * loses nothing.
     */
    public static FriendsNotificationFragment newInstance() {
        return new FriendsNotificationFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.settings_help_friends_notification, null);
    };

}
