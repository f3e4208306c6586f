/*
 * A Provider for FeedResource. Each get fetches the FeedApi and then the ActivityApi and passes
 * both to DataSourceModule.provideFeedResource, which builds a new manager each time. A null
 * return raises a NullPointerException with the fixed message.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.manager.FeedResource;
import com.bratetec.datasource.net.api.ActivityApi;
import com.bratetec.datasource.net.api.FeedApi;

import javax.inject.Provider;

public final class DataSourceModule_ProvideFeedResourceFactory implements Provider<FeedResource> {
    private final DataSourceModule module;
    private final Provider<FeedApi> feedApiProvider;
    private final Provider<ActivityApi> activityApiProvider;

    public DataSourceModule_ProvideFeedResourceFactory(
            DataSourceModule module,
            Provider<FeedApi> feedApiProvider,
            Provider<ActivityApi> activityApiProvider) {
        // Without assertions enabled, null inputs are accepted here and fail only when get calls
        // them.
        assert module != null;
        this.module = module;
        assert feedApiProvider != null;
        this.feedApiProvider = feedApiProvider;
        assert activityApiProvider != null;
        this.activityApiProvider = activityApiProvider;
    }

    @Override
    public FeedResource get() {
        // The arguments follow the module method's order, feed API first and activity API second;
        // swapping the providers would not compile because their types differ.
        return Preconditions.checkNotNull(
                module.provideFeedResource(feedApiProvider.get(), activityApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that needs both API providers up front and returns the factory as a plain
     * Provider.
     */
    public static Provider<FeedResource> create(
            DataSourceModule module,
            Provider<FeedApi> feedApiProvider,
            Provider<ActivityApi> activityApiProvider) {
        return new DataSourceModule_ProvideFeedResourceFactory(
                module, feedApiProvider, activityApiProvider);
    }
}
