package com.bratetec.fragment.settings;

import android.os.Bundle;

import com.bratetec.fragment.BaseDialogFragment;

/**
 * Base of the settings dialogs and the loading dialog: a BaseDialogFragment (injected resources,
 * collect, showDialog, launcher) whose dialog window has no title bar.
 */
public abstract class BaseSettingsDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }
}
