/*
 * A Provider for ClubResource. Each get obtains the ClubApi and hands it to
 * DataSourceModule.provideClubResource, which returns a new ClubResourceManager. A null result is
 * rejected with a NullPointerException.
 */
package com.bratetec.module;

import dagger.internal.Preconditions;

import com.bratetec.datasource.manager.ClubResource;
import com.bratetec.datasource.net.api.ClubApi;

import javax.inject.Provider;

public final class DataSourceModule_ProvideClubResourceFactory implements Provider<ClubResource> {
    private final DataSourceModule module;
    private final Provider<ClubApi> clubApiProvider;

    public DataSourceModule_ProvideClubResourceFactory(
            DataSourceModule module, Provider<ClubApi> clubApiProvider) {
        assert module != null;
        this.module = module;
        assert clubApiProvider != null;
        this.clubApiProvider = clubApiProvider;
    }

    @Override
    public ClubResource get() {
        return Preconditions.checkNotNull(
                module.provideClubResource(clubApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new factory that holds the module and the API provider; no API is fetched until
     * get is called.
     */
    public static Provider<ClubResource> create(
            DataSourceModule module, Provider<ClubApi> clubApiProvider) {
        return new DataSourceModule_ProvideClubResourceFactory(module, clubApiProvider);
    }
}
