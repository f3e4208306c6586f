/*
 * Builds Glide request managers through MainModule.provideGlide. The Application comes from a
 * separate provider, so the image loader is tied to whatever that provider returns.
 */
package com.bratetec.module;

import android.app.Application;
import dagger.internal.Preconditions;

import com.bumptech.glide.RequestManager;

import javax.inject.Provider;

public final class MainModule_ProvideGlideFactory implements Provider<RequestManager> {
    private final com.bratetec.module.MainModule module;
    private final Provider<Application> applicationProvider;

    public MainModule_ProvideGlideFactory(com.bratetec.module.MainModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final RequestManager get() {
        // The application is fetched at each get, not in the constructor. This lets the
        // application provider be wired before an application instance is ready. A null request
        // manager throws with the given message.
        return Preconditions.checkNotNull(module.provideGlide(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides" +
                " method");
    }

    public static Provider<RequestManager> create(com.bratetec.module.MainModule module, Provider<Application>
            applicationProvider) {
        return new com.bratetec.module.MainModule_ProvideGlideFactory(module, applicationProvider);
    }
}
