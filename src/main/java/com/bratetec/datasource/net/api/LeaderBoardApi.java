package com.bratetec.datasource.net.api;

/**
 * Injected but not called: game leaderboards go through GameApi.getLeaderboard.
 */
public interface LeaderBoardApi {
}
