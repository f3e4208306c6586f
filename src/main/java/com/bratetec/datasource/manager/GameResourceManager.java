/*
 * Wraps blocking GameApi calls and RealmResource reads in RxJava Observables, each built lazily
 * with fromCallable or create and finished with the inherited schedulers() transformer, so no
 * request runs until subscription. getGameSummary zips the cached challenge list with the remote
 * game list, attaches a challenge to each game, then files the games into upcoming, active and
 * finished lists, each sorted by date and then by name. Several calls turn failures into fallback
 * values (null, false, an empty list, the Realm challenges) instead of errors. Leave, join and
 * ignore each re-fetch the game after the action, so callers get its new state.
 */
package com.bratetec.datasource.manager;

import com.bratetec.datasource.net.api.GameApi;
import com.bratetec.datasource.net.retrofit.EmptyBody;
import com.bratetec.datasource.realm.RealmResource;
import com.bratetec.model.Challenge;
import com.bratetec.model.Game;
import com.bratetec.model.GameActivity;
import com.bratetec.model.GameCard;
import com.bratetec.model.LeaderboardUser;
import com.bratetec.model.Player;
import com.bratetec.model.UserPreferences;
import com.bratetec.model.constant.GameUserStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import rx.Observable;
import rx.schedulers.Schedulers;

public class GameResourceManager extends BaseResourceManager implements GameResource {
    /**
     * Remote endpoints; every network call in this class goes through it.
     */
    private final GameApi api;
    /**
     * Local store of challenges, read and pruned by getChallenges.
     */
    private final RealmResource realmResource;

    public GameResourceManager(GameApi api, RealmResource realmResource) {
        this.api = api;
        this.realmResource = realmResource;
    }

    @Override
    public Observable<Game> createGame(final long challengeId, final DateTime startDate, final boolean allowAnyoneJoin) {
        // The start date is formatted to a string with the inherited formatter before it is sent.
        return Observable.fromCallable(() -> api.createGame(challengeId, simpleDateTimeFormatter.print(startDate), allowAnyoneJoin))
                .compose(schedulers());
    }

    @Override
    public Observable<Game> getGame(final long gameId) {
        return Observable.fromCallable(() -> api.getGame(gameId).getGame())
                .compose(schedulers());
    }

    @Override
    public Observable<GameCard> getGameCard(final long gameId) {
        // onErrorReturn comes after compose, so any failure emits a null card instead of an error,
        // and subscribers must handle null.
        return Observable.fromCallable(() -> api.getGameCard(gameId).getCard())
                .compose(schedulers())
                .onErrorReturn(throwable -> null);
    }

    @Override
    public Observable<List<UserPreferences>> getAvailableUsers(final long gameId) {
        return Observable.fromCallable(() -> api.getAvailablePlayers(gameId).getUsers())
                .compose(schedulers());
    }

    @Override
    public Observable<Integer> invitePlayers(final long gameId, final Set<Long> playersToInvite) {
        // One Observable per invitee, each on the io scheduler, so the requests can run
        // concurrently.
        final List<Observable<Boolean>> observables = new ArrayList<>();

        for (final Long toInvite : playersToInvite) {
            // A failed request maps to false, so one failing invite does not fail the whole zip;
            // only status 200 counts as success.
            observables.add(Observable
                    .<Boolean>fromCallable(() -> (api.invitePlayer(gameId, toInvite) .getStatus() == 200))
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn(throwable -> false)
            );
        }

        // count the successful invitations
        return Observable.zip(observables, invited -> {
            // Example: invitees answering 200, 500 and an exception give true, false, false, so
            // the sum is 1.
            int sum = 0;
            for (int i = 0; i < invited.length; i++) {
                sum += (boolean) invited[i] ? 1 : 0;
            }
            return sum;
        }).compose(schedulers());
    }

    @Override
    public Observable<Game> leaveGame(final long gameId) {
        // create is used so that a leave status other than 200 becomes an error, while status 200
        // is followed by a fresh game fetch.
        return Observable.<Game>create(subscriber -> {
            try {
                if (api.leave(gameId, EmptyBody.INSTANCE).getStatus() == 200) { // user left/declined so get new game state
                    subscriber.onNext(api.getGame(gameId).getGame());
                } else {
                    subscriber.onError(new Exception("Unable to leave game"));
                    // Returning here keeps onCompleted from being sent after onError.
                    return;
                }

                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }).compose(schedulers());
    }

    @Override
    public Observable<GameResource.GameSummary> getGameSummary() {
        // zip pairs the first list that getChallenges emits with the single game list, and the
        // lambda runs once for that pair.
        return Observable.zip(getChallenges(), Observable.<List<Game>>create(subscriber -> {
                    try {
                        subscriber.onNext(api.getGames().getGames());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }),
                (challenges, games) -> {
                    final List<Game> activeGames = new ArrayList<>();
                    final List<Game> finishedGames = new ArrayList<>();
                    final List<Game> upcomingGames = new ArrayList<>();

                    // Challenges are indexed by id; with duplicate ids the later one wins, and a
                    // game whose challenge id is absent gets null set as its challenge.
                    final Map<Long, Challenge> challengeMap = new HashMap<>();
                    for (final Challenge challenge : challenges) {
                        challengeMap.put(challenge.getId(), challenge);
                    }

                    for (final Game game : games) {
                        // Hidden games are left out of all three lists.
                        if (game.isHidden()) {
                            continue;
                        }

                        // get current user status
                        GameUserStatus selfStatus = GameUserStatus.INVITED;
                        // The status of the last player marked as self wins; with no self player
                        // the status stays INVITED, and such a game can only land in the upcoming
                        // list.
                        for (final Player player : game.getPlayers()) {
                            selfStatus = player.isSelf() ? player.getStatus() : selfStatus;
                        }
                        // include challenge update in here :)
                        game.setChallenge(challengeMap.get(game.getChallengeId()));
                        // add to proper categories
                        switch (game.getStatus()) {
                            // Upcoming games are kept whatever the user's status is, and their
                            // player lists are left unchanged.
                            case NOT_STARTED:
                                upcomingGames.add(game);
                                break;
                            case RUNNING:
                                // A running game is shown only if the user joined and its end date
                                // is positive. Its players are narrowed to those who joined: A
                                // JOINED, B INVITED and self JOINED give [A, self].
                                if (selfStatus == GameUserStatus.JOINED && game.getEndDate() > 0) {
                                    final List<Player> alteredPlayers = new ArrayList<>();
                                    for (final Player currentPlayer : game.getPlayers()) {
                                        if (currentPlayer.getStatus() == GameUserStatus.JOINED) {
                                            alteredPlayers.add(currentPlayer);
                                        }
                                    }
                                    game.setPlayers(alteredPlayers);
                                    activeGames.add(game);
                                }
                                break;
                            case FINISHED:
                                // Finished games need only the user's joined status, with no
                                // end-date check, and their player lists are trimmed the same way.
                                if (selfStatus == GameUserStatus.JOINED) {
                                    // remove all non joined players
                                    final List<Player> alteredPlayers = new ArrayList<>();
                                    for (final Player currentPlayer : game.getPlayers()) {
                                        if (currentPlayer.getStatus() == GameUserStatus.JOINED) {
                                            alteredPlayers.add(currentPlayer);
                                        }
                                    }
                                    game.setPlayers(alteredPlayers);
                                    finishedGames.add(game);
                                }
                                break;
                            // Any other game status is dropped from the summary.
                            default:
                                break;
                        }
                    }

                    // sort active games by end date or alpha (asc)
                    Collections.sort(activeGames, (left, right) -> (left.getEndDate() == right.getEndDate()) ? (left.getName().compareTo(right.getName())) : Long.compare(left.getEndDate(), right.getEndDate()));
                    // sort upcoming games by start date or alpha (asc)
                    Collections.sort(upcomingGames, (left, right) -> (left.getStartDate() == right.getStartDate()) ? (left.getName().compareTo(right.getName())) : Long.compare(left.getStartDate(), right.getStartDate()));
                    // sort finished games by end date or alpha (asc)
                    Collections.sort(finishedGames, (left, right) -> (left.getEndDate() == right.getEndDate()) ? (left.getName().compareTo(right.getName())) : Long.compare(left.getEndDate(), right.getEndDate()));


                    // The anonymous summary returns the same list instances built above, not
                    // copies.
                    return new GameSummary() {
                        @Override
                        public List<Game> getActiveGames() {
                            return activeGames;
                        }

                        @Override
                        public List<Game> getUpcomingGames() {
                            return upcomingGames;
                        }

                        @Override
                        public List<Game> getFinishedGames() {
                            return finishedGames;
                        }
                    };
                }
        ).compose(schedulers());

    }

    @Override
    public Observable<List<Challenge>> getChallenges() {
        // The cached challenges are emitted at once when present. When pruneChallenges returns
        // true they are read and emitted again, so subscribers may get two lists. An empty cache
        // is pruned and re-read, then emitted once.
        return Observable.<List<Challenge>>create(subscriber -> {
            try {
                final List<Challenge> challengesFromRealm = realmResource.getChallenges();
                if (challengesFromRealm.isEmpty()) {
                    realmResource.pruneChallenges();
                    subscriber.onNext(realmResource.getChallenges());
                } else {
                    subscriber.onNext(challengesFromRealm);
                    if (realmResource.pruneChallenges()) {
                        subscriber.onNext(realmResource.getChallenges());
                    }
                }
                subscriber.onCompleted();
            } catch (Exception e) {
                // The onErrorReturn after create catches this error and emits a fresh Realm read
                // instead.
                subscriber.onError(e);
            }
        }).onErrorReturn(throwable -> realmResource.getChallenges()).compose(schedulers());
    }

    @Override
    public Observable<List<Game>> getJoinableGames() {
        return Observable.fromCallable(() -> {
            // Sorted by start date ascending and then by name; any failure yields an empty list
            // instead of an error.
            final List<Game> joinableGames = api.getJoinableGames().getGames();
            Collections.sort(joinableGames, (left, right) -> (left.getStartDate() == right.getStartDate()) ? (left.getName().compareTo(right.getName())) : Long.compare(left.getStartDate(), right.getStartDate()));
            return joinableGames;
        }).onErrorReturn(throwable -> (new ArrayList<>())).compose(schedulers());
    }

    @Override
    public Observable<Game> joinGame(final long gameId) {
        return Observable.fromCallable(() -> {
            // The acceptInvite response is not checked; the caller gets the game as it stands
            // after the call.
            api.acceptInvite(gameId, EmptyBody.INSTANCE);
            return api.getGame(gameId).getGame();
        }).compose(schedulers());
    }

    @Override
    public Observable<Game> ignoreGame(final long gameId) {
        return Observable.fromCallable(() -> {
            // As in joinGame, the ignore response is not checked before the game is fetched again.
            api.ignore(gameId, EmptyBody.INSTANCE);
            return api.getGame(gameId).getGame();
        }).compose(schedulers());
    }

    @Override
    public Observable<List<GameActivity>> getGameActivity(final long gameId) {
        return Observable.fromCallable(() -> {
            final List<GameActivity> gameActivity = api.getActivities(gameId).getGameActivities();
            // Arguments are reversed, so the newest activity comes first: happenedAt values 5, 9,
            // 7 sort to 9, 7, 5.
            Collections.sort(gameActivity, (left, right) -> Long.compare(right.getHappenedAt(), left.getHappenedAt()));
            return gameActivity;
        }).compose(schedulers());
    }

    @Override
    public Observable<List<LeaderboardUser>> getLeaderboardUsers(final long gameId) {
        return Observable.fromCallable(() -> {
            List<LeaderboardUser> leaderboardUsers = api.getLeaderboard(gameId).getUsers();
            // Sorted by order descending: orders 1, 3, 2 become 3, 2, 1.
            Collections.sort(leaderboardUsers, (left, right) -> (right.getOrder() - left.getOrder()));
            return leaderboardUsers;
        }).compose(schedulers());
    }
}
