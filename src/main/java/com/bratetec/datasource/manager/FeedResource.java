package com.bratetec.datasource.manager;

import com.bratetec.model.ActivityType;
import com.bratetec.model.AuxFeed;
import com.bratetec.model.Feed;
import com.bratetec.model.ui.FeedSettings;

import java.util.List;

import rx.Observable;

/**
 * Read access to feeds and activity types. In FeedResourceManager each method emits one list and
 * completes, or emits the thrown exception as an error.
 */
public interface FeedResource {
    /**
     * Returns a list of feeds based on the provided filters
     *
     * @param settings Filters to determine which feeds to fetch and return
     * @return Either a list of Feed (on success), or an Throwable (on error)
     */
    Observable<List<Feed>> getFeeds(final FeedSettings settings);
    /**
     * Returns a list of aux feeds for a given club
     *
     * @param clubId Club to fetch aux feeds for
     * @return Either a list of AuxFeeds, or an Throwable
     */
    Observable<List<AuxFeed>> getAuxFeeds(long clubId);

    /**
     * Returns a list of activities types
     *
     * @return Either a list of Activity Types, or an exception
     */
    Observable<List<ActivityType>> getActivityTypes();
}
