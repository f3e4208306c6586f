package com.bratetec.datasource.net.api;

import com.bratetec.datasource.net.retrofit.EmptyBody;
import com.bratetec.model.Game;
import com.bratetec.model.result.GameActivityResult;
import com.bratetec.model.result.GameCardResult;
import com.bratetec.model.result.GameLeaderboardResult;
import com.bratetec.model.result.GameResult;
import com.bratetec.model.result.GamesResult;
import com.bratetec.model.result.PlayersResult;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface GameApi {

    // start_date is yyyy-MM-dd; allow_anyone_join false makes the game invite-only. Answers the new Game.
    @FormUrlEncoded
    @POST("/api/v1/games")
    Game createGame(@Field("challenge_id") long challengeId,
                    @Field("start_date") String startDate,
                    @Field("allow_anyone_join") boolean allowAnyoneJoin) throws Exception;

    // JSON: {"game": Game}
    @GET("/api/v1/games/{id}")
    GameResult getGame(@Path("id") long id) throws Exception;

    // JSON: {"result": GameCard}, the card the player has to decide on.
    @GET("/api/v1/games/{id}/card")
    GameCardResult getGameCard(@Path("id") long id) throws Exception;

    // JSON: {"users": [UserPreferences...]}, users who can be invited to the game.
    @GET("/api/v1/games/{id}/available_players")
    PlayersResult getAvailablePlayers(@Path("id") long id) throws Exception;

    @FormUrlEncoded
    @POST("/api/v1/games/{id}/invitations")
    Response invitePlayer(@Path("id") long id, @Field("user_id") Long userId) throws Exception;

    @POST("/api/v1/games/{id}/leave")
    Response leave(@Path("id") long id, @Body EmptyBody body) throws Exception;

    // JSON: {"games": [Game...]}, the user's games.
    @GET("/api/v1/games")
    GamesResult getGames() throws Exception;

    // JSON: {"games": [Game...]}, public games the user may join.
    @GET("/api/v1/games/joinable")
    GamesResult getJoinableGames() throws Exception;

    @POST("/api/v1/games/{id}/accept")
    Response acceptInvite(@Path("id") long id, @Body EmptyBody body) throws Exception;

    @POST("/api/v1/games/{id}/ignore")
    Response ignore(@Path("id") long id, @Body EmptyBody body) throws Exception;

    // JSON: {"results": [GameActivity...]}
    @GET("/api/v1/games/{id}/activities")
    GameActivityResult getActivities(@Path("id") long id) throws Exception;

    // JSON: {"users": [LeaderboardUser...]}
    @GET("/api/v1/games/{id}/leaderboard")
    GameLeaderboardResult getLeaderboard(@Path("id") long id) throws Exception;

    // decision_id is the chosen GameCardDecision's id.
    @FormUrlEncoded
    @POST("/api/v1/games/{id}/decisions")
    Response makeDecision(@Path("id") long gameId, @Field("decision_id") int decisionId) throws Exception;
}
