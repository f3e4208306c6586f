/*
 * Static help page that inflates the settings_help_data_point layout and holds no state or logic.
 */
package com.bratetec.fragment.settings.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratetec.R;

public class DataPointFragment extends Fragment {
    public static final String TAG = DataPointFragment.class.getSimpleName();

    public DataPointFragment() {
        // Required empty public constructor
    }

    public static DataPointFragment newInstance() {
        return new DataPointFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // A null parent means the layout_* attributes on the layout's root are ignored.
        return inflater.inflate(R.layout.settings_help_data_point, null);
    }

}
