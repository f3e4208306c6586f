/*
 * Submits one decision for one game on the server as a background job. It logs only when the
 * status is 200. Any other status finishes the job silently, while thrown errors go through
 * BaseJob's retry rules.
 */
package com.bratetec.job;

import com.bratetec.logging.Logs;
import com.bratetec.module.Injector;

public class MakeGameDecisionJob extends BaseJob {
    private long gameId;
    private int decisionId;

    public MakeGameDecisionJob(long gameId, int decisionId) {
        this.gameId = gameId;
        this.decisionId = decisionId;
    }

    @Override
    public void onRun() throws Throwable {
        if (Injector.$().getGameApi().makeDecision(gameId, decisionId).getStatus() == 200) {
            Logs.e("Make decision, game_id={" + gameId + "}, decision_id={" + decisionId + "}");
        }
    }

}
