/*
 * Wraps the blocking ClubApi calls in RxJava Observables, so each request runs only when
 * subscribed and runs again for each new subscription. Two list results are filtered by status:
 * clubs by membership and rosters by ban state. The membership actions reduce the HTTP response to
 * a boolean success flag. Anything the API throws inside a callable reaches the subscriber as
 * onError.
 */
package com.bratetec.datasource.manager;

import com.bratetec.datasource.net.api.ClubApi;
import com.bratetec.datasource.net.retrofit.EmptyBody;
import com.bratetec.model.Club;
import com.bratetec.model.Roster;
import com.bratetec.model.User;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ClubResourceManager extends BaseResourceManager implements ClubResource {

    /**
     * Every method delegates to this API; it is set once in the constructor and never replaced.
     */
    private final ClubApi clubApi;

    public ClubResourceManager(ClubApi clubApi) {
        this.clubApi = clubApi;
    }

    @Override
    public Observable<List<Club>> getMyClubs() {
        // fromCallable defers the network call until subscription, so building the Observable does
        // no I/O and every subscriber triggers its own request.
        return Observable.fromCallable(() -> {
            List<Club> clubs = clubApi.getMyClubs();

            // Sized to the full response, which is the upper bound for the filtered result.
            List<Club> filteredClubs = new ArrayList<>(clubs.size());
            for (Club club : clubs) {
                // Only clubs whose status is exactly "joined" are kept, so three clubs with
                // statuses joined, invited and joined yield two. The call is equals on the status
                // itself, so a null status throws and the whole call ends in onError.
                if (club.getStatus().equals("joined")) {
                    filteredClubs.add(club);
                }
            }
            return filteredClubs;
        });
    }

    @Override
    public Observable<Club> getClub(long clubId) {
        return Observable.fromCallable(() -> clubApi.getClub(clubId));
    }

    @Override
    public Observable<Club> getClub(String clubName) {
        return null;
    }

    @Override
    public Observable<List<Roster>> getRosters(long clubId) {
        // Rosters with a null status are dropped along with "banned" ones. Any failure is passed
        // on as an error, so callers can tell it apart from a club with no members.
        return Observable.fromCallable(() -> {
            List<Roster> rosters = clubApi.getRosters(clubId);
            List<Roster> filteredRosters = new ArrayList<>(rosters.size());

            for (Roster roster : rosters) {
                if (roster.getStatus() != null && !roster.getStatus().equals("banned")) {
                    filteredRosters.add(roster);
                }
            }

            return filteredRosters;
        });
    }

    @Override
    public Observable<Club> createClub(String name, String category, boolean isPublic) {
        return Observable.fromCallable(() -> clubApi.createClub(name, category, isPublic));
    }

    @Override
    public Observable<Boolean> leaveClub(long clubId) {
        return Observable.fromCallable(() -> {
            // Success means a status of exactly 200; any other code, even 204, yields false rather
            // than an error, while a thrown exception still reaches onError.
            return clubApi.leaveClub(clubId, EmptyBody.INSTANCE).getStatus() == 200;
        });
    }

    @Override
    public Observable<List<User>> getInviteUser(long clubId) {
        // Errors are passed on to the subscriber, the same as in getRosters.
        return Observable.fromCallable(() -> clubApi.getInviteUsers(clubId).getUsers());
    }

    @Override
    public Observable<Boolean> inviteUsers(long clubId, List<Long> userIds) {
        return Observable.fromCallable(() -> {
            // The id list is wrapped in InviteBody to form the request body, and as with leaveClub
            // only status 200 maps to true.
            return clubApi.inviteUsers(clubId, new ClubApi.InviteBody(userIds)).getStatus() == 200;
        });
    }

    @Override
    public Observable<Club> joinClub(String code) {
        // Emits the Club the API returns for the join code, with no status check.
        return Observable.fromCallable(() -> clubApi.joinClub(code, EmptyBody.INSTANCE));
    }

    @Override
    public Observable<Boolean> acceptInvitation(long clubId) {
        return Observable.fromCallable(() -> {
            return clubApi.acceptInvite(clubId, EmptyBody.INSTANCE).getStatus() == 200;
        });
    }

    @Override
    public Observable<Boolean> ignoreInvitation(long clubId) {
        return Observable.fromCallable(() -> {
            return clubApi.ignoreInvite(clubId, EmptyBody.INSTANCE).getStatus() == 200;
        });
    }

    @Override
    public Observable<Boolean> approveUser(long clubId, long userId) {
        return Observable.fromCallable(() -> {
            return clubApi.approveUser(clubId, userId, EmptyBody.INSTANCE).getStatus() == 200;
        });
    }

    @Override
    public Observable<Boolean> denyUser(long clubId, long userId) {
        return Observable.fromCallable(() -> {
            // Denial goes through the API's ban call, with the same exact-200 rule for the result.
            return clubApi.banUser(clubId, userId).getStatus() == 200;
        });
    }
}
