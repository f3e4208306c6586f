/*
 * Wraps the single game card that Gson reads from a response's "result" key, which holds one
 * object, not a list.
 */
package com.bratetec.model.result;

import com.bratetec.model.GameCard;
import com.google.gson.annotations.SerializedName;

public class GameCardResult {

    @SerializedName("result")
    private GameCard card;

    public GameCard getCard() {
        return card;
    }

    public void setCard(GameCard card) {
        this.card = card;
    }
}
