/*
 * Turns the feed and activity REST calls into RxJava Observables that each emit one list and then
 * complete, or signal onError if any step throws. For feeds, the FeedSettings are converted into
 * request parameters, the main or club endpoint is chosen from the selected club, and the
 * summaries are sorted in place by the chosen metric before they are emitted. Aux feeds and
 * activity types are passed through as returned.
 */
package com.bratetec.datasource.manager;

import com.bratetec.datasource.net.api.ActivityApi;
import com.bratetec.datasource.net.api.FeedApi;
import com.bratetec.model.ActivityType;
import com.bratetec.model.AuxFeed;
import com.bratetec.model.Club;
import com.bratetec.model.Feed;
import com.bratetec.model.ui.FeedSettings;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;

public class FeedResourceManager extends BaseResourceManager implements FeedResource {

    /**
     * Both APIs come from the constructor; feedApi serves feeds and aux feeds, activityApi the
     * activity type list.
     */
    final FeedApi feedApi;
    final ActivityApi activityApi;

    public FeedResourceManager(FeedApi feedApi, ActivityApi activityApi) {
        this.feedApi = feedApi;
        this.activityApi = activityApi;
    }

    /**
     * Returns a list of feeds based on the provided filters
     *
     * @param settings Filters to determine which feeds to fetch and return
     * @return Either a list of Feed (on success), or an Throwable (on error)
     */
    @Override
    public Observable<List<Feed>> getFeeds(final FeedSettings settings) {
        return Observable.create(new Observable.OnSubscribe<List<Feed>>() {
            @Override
            public void call(Subscriber<? super List<Feed>> subscriber) {
                // Reading the settings is inside the try, so a null club, activity or day surfaces
                // as onError instead of escaping the subscribe call.
                try {
                    Club club = settings.getClub();
                    ActivityType activity = settings.getActivityType();
                    // The period's duration is sent as the number of days, alongside the day's
                    // date formatted by pathParam.
                    int days = settings.getDay().getPeriod().getDuration();
                    String date = pathParam(settings.getDay().getDate());
                    String activityId;
                    // ActivityType.ALL maps to the literal "all"; any other type sends its numeric
                    // id, so id 7 becomes "7".
                    if (activity.equals(ActivityType.ALL)) {
                        activityId = "all";
                    } else {
                        activityId = Integer.toString(activity.getId());
                    }

                    List<Feed> summaries;
                    // Club.MAIN selects the main feed endpoint; every other club uses the club
                    // endpoint with its id.
                    if (club.equals(Club.MAIN)) {
                        summaries = feedApi.getMainFeeds(date, days, activityId).getSummaries();
                    } else {
                        summaries = feedApi.getClubFeeds(date, days, activityId, club.getId()).getSummaries();
                    }

                    // Sorting happens before onNext, so subscribers see only the ordered list; the
                    // list the API returns must be modifiable.
                    sortByProperty(summaries, settings.getMetric());
                    subscriber.onNext(summaries);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<AuxFeed>> getAuxFeeds(final long clubId) {
        return Observable.create(new Observable.OnSubscribe<List<AuxFeed>>() {
            @Override
            public void call(Subscriber<? super List<AuxFeed>> subscriber) {
                try {
                    subscriber.onNext(feedApi.getAuxFeeds(clubId).getAuxFeeds());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<List<ActivityType>> getActivityTypes() {
        return Observable.create(new Observable.OnSubscribe<List<ActivityType>>() {
            @Override
            public void call(Subscriber<? super List<ActivityType>> subscriber) {
                try {
                    subscriber.onNext(activityApi.getActivityTypes().getResults());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Sorts in place in descending order, since each comparison puts rhs first: points 10 and 30
     * give Long.compare(30, 10) > 0, so 30 comes first. An unrecognised metric makes every pair
     * compare equal, and because Collections.sort is stable the server order is kept. A null
     * metric throws from the switch once two items are compared.
     */
    void sortByProperty(List<Feed> feeds, final String orderBy) {
        Collections.sort(feeds, ((lhs, rhs) -> {
            switch (orderBy) {
                case "points":
                    return Long.compare(rhs.getPoints(), lhs.getPoints());
                case "distance":
                    return Double.compare(rhs.getDistance(), lhs.getDistance());
                case "steps":
                    return Integer.compare(rhs.getSteps(), lhs.getSteps());
            }
            return 0;
        }));
    }

    /**
     * Formats with simpleDateTimeFormatter, inherited from BaseResourceManager, to build the date
     * parameter of the feed request.
     */
    String pathParam(DateTime date) {
        return simpleDateTimeFormatter.print(date);
    }
}
