/*
 * A factory-only subclass of BaseSettingsDialogFragment that adds no behaviour of its own.
 */
package com.bratetec.fragment.settings.social;

import com.bratetec.fragment.settings.BaseSettingsDialogFragment;

public class SocialAccountsDialogFragment extends BaseSettingsDialogFragment {

    public static SocialAccountsDialogFragment newInstance() {
        return new SocialAccountsDialogFragment();
    }
}
