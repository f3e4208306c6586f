/*
 * Declares the game operations of the data layer, each returning an RxJava Observable, most of
 * them keyed by a game id. The nested GameSummary groups games into upcoming, active and finished
 * lists.
 */
package com.bratetec.datasource.manager;

import com.bratetec.model.Challenge;
import com.bratetec.model.Game;
import com.bratetec.model.GameActivity;
import com.bratetec.model.GameCard;
import com.bratetec.model.LeaderboardUser;
import com.bratetec.model.UserPreferences;

import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

import rx.Observable;

public interface GameResource {
    Observable<GameSummary> getGameSummary();

    Observable<List<Game>> getJoinableGames();

    Observable<Game> getGame(long gameId);

    Observable<Game> createGame(long challengeId, DateTime startDate, boolean isPublic);

    Observable<Game> joinGame(long gameId);

    Observable<Game> ignoreGame(long gameId);

    Observable<List<GameActivity>> getGameActivity(long gameId);

    Observable<List<Challenge>> getChallenges();

    Observable<Game> leaveGame(long gameId);

    Observable<List<LeaderboardUser>> getLeaderboardUsers(long gameId);

    Observable<GameCard> getGameCard(long gameId);

    Observable<List<UserPreferences>> getAvailableUsers(long gameId);

    /**
     * Takes the player ids as a Set, so a player cannot be listed twice in one invitation.
     */
    Observable<Integer> invitePlayers(long gameId, Set<Long> playerIds);

    /**
     * Returned by getGameSummary as one result that holds three separate game lists.
     */
    interface GameSummary {
        List<Game> getUpcomingGames();

        List<Game> getActiveGames();

        List<Game> getFinishedGames();
    }
}
