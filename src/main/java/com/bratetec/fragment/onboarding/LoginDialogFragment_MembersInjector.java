/*
 * Dagger members injector for LoginDialogFragment, holding one Provider per dependency.
 * injectMembers fills the four BaseDialogFragment fields through the static helpers of
 * BaseDialogFragment_MembersInjector, then sets deviceManager. Each provider's get() is called at
 * injection time, so whether instances are shared depends on how the bindings are scoped.
 */
package com.bratetec.fragment.onboarding;

import dagger.MembersInjector;

import com.bratetec.app.common.DeviceManager;
import com.bratetec.datasource.manager.AuthenticationResource;
import com.bratetec.datasource.manager.InviteResource;
import com.bratetec.datasource.manager.UserResource;
import com.bratetec.datasource.sharedpreferences.SharedPreferencesResource;
import com.bratetec.fragment.BaseDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class LoginDialogFragment_MembersInjector
        implements MembersInjector<LoginDialogFragment> {
    private final Provider<SharedPreferencesResource> sharedPreferencesProvider;
    private final Provider<InviteResource> inviteResourceProvider;
    private final Provider<UserResource> userResourceProvider;
    private final Provider<AuthenticationResource> authenticationResourceProvider;
    private final Provider<DeviceManager> deviceManagerProvider;

    public LoginDialogFragment_MembersInjector(
            Provider<SharedPreferencesResource> sharedPreferencesProvider,
            Provider<InviteResource> inviteResourceProvider,
            Provider<UserResource> userResourceProvider,
            Provider<AuthenticationResource> authenticationResourceProvider,
            Provider<DeviceManager> deviceManagerProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider is stored
        // and fails later with a NullPointerException during injection.
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert inviteResourceProvider != null;
        this.inviteResourceProvider = inviteResourceProvider;
        assert userResourceProvider != null;
        this.userResourceProvider = userResourceProvider;
        assert authenticationResourceProvider != null;
        this.authenticationResourceProvider = authenticationResourceProvider;
        assert deviceManagerProvider != null;
        this.deviceManagerProvider = deviceManagerProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the providers in the same order.
     */
    public static MembersInjector<LoginDialogFragment> create(
            Provider<SharedPreferencesResource> sharedPreferencesProvider,
            Provider<InviteResource> inviteResourceProvider,
            Provider<UserResource> userResourceProvider,
            Provider<AuthenticationResource> authenticationResourceProvider,
            Provider<DeviceManager> deviceManagerProvider) {
        return new LoginDialogFragment_MembersInjector(
                sharedPreferencesProvider, inviteResourceProvider, userResourceProvider, authenticationResourceProvider, deviceManagerProvider);
    }

    @Override
    public final void injectMembers(LoginDialogFragment instance) {
        // Rejects null with an explicit message instead of failing on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled first, then the field declared on LoginDialogFragment
        // itself.
        BaseDialogFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
        BaseDialogFragment_MembersInjector.injectInviteResource(instance, inviteResourceProvider);
        BaseDialogFragment_MembersInjector.injectUserResource(instance, userResourceProvider);
        BaseDialogFragment_MembersInjector.injectAuthenticationResource(instance, authenticationResourceProvider);
        instance.deviceManager = deviceManagerProvider.get();
    }

    /**
     * Sets only deviceManager, so other injectors can fill this single field without running the
     * full injection.
     */
    public static void injectDeviceManager(
            LoginDialogFragment instance, Provider<DeviceManager> deviceManagerProvider) {
        instance.deviceManager = deviceManagerProvider.get();
    }
}
