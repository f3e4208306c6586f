/*
 * Holds one game card as Gson maps it from JSON keys such as "value_needed" and "decisions", and
 * carries it between Android components as a Parcelable. Plain getters and setters expose each
 * field. writeToParcel and the Parcel constructor move the same twelve fields in one fixed order,
 * and the content and decision lists travel through their own CREATORs. A field that is added or
 * moved must change in both places at the same position, or every later read lands on the wrong
 * bytes.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameCard implements Parcelable {
    @SerializedName("id")
    private long id;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("sent_at")
    private long sentAt;
    @SerializedName("game_id")
    private long gameId;
    @SerializedName("background_image")
    private String backgroundImageUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("value_needed")
    private int valueNeeded;
    @SerializedName("deadline")
    private long deadline;
    @SerializedName("choice_made")
    private String choiceMade;
    @SerializedName("choice_value")
    private int choiceValue;
    /**
     * Gson fills this from the "content" array; no default is assigned, so it stays null when the
     * key is absent.
     */
    @SerializedName("content")
    private List<GameCardContent> contents;
    @SerializedName("decisions")
    private List<GameCardDecision> decisions;

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getChoiceMade() {
        return choiceMade;
    }

    public void setChoiceMade(String choiceMade) {
        this.choiceMade = choiceMade;
    }

    public int getChoiceValue() {
        return choiceValue;
    }

    public void setChoiceValue(int choiceValue) {
        this.choiceValue = choiceValue;
    }

    public List<GameCardContent> getContents() {
        return contents;
    }

    public void setContents(List<GameCardContent> contents) {
        this.contents = contents;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public List<GameCardDecision> getDecisions() {
        return decisions;
    }

    public void setDecisions(List<GameCardDecision> decisions) {
        this.decisions = decisions;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSentAt() {
        return sentAt;
    }

    public void setSentAt(long sentAt) {
        this.sentAt = sentAt;
    }

    public int getValueNeeded() {
        return valueNeeded;
    }

    public void setValueNeeded(int valueNeeded) {
        this.valueNeeded = valueNeeded;
    }

    /**
     * Nothing here writes file descriptors, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(imageUrl);
        dest.writeLong(sentAt);
        dest.writeLong(gameId);
        dest.writeString(backgroundImageUrl);
        dest.writeString(name);
        dest.writeInt(valueNeeded);
        dest.writeLong(deadline);
        dest.writeString(choiceMade);
        dest.writeInt(choiceValue);
        // writeTypedList writes a length and then each element through that element's own
        // writeToParcel; a null list is written as -1.
        dest.writeTypedList(contents);
        dest.writeTypedList(decisions);
    }

    public GameCard() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: a long, a string, two longs, and then the
     * rest; any mismatch shifts every field after it.
     */
    protected GameCard(Parcel in) {
        this.id = in.readLong();
        this.imageUrl = in.readString();
        this.sentAt = in.readLong();
        this.gameId = in.readLong();
        this.backgroundImageUrl = in.readString();
        this.name = in.readString();
        this.valueNeeded = in.readInt();
        this.deadline = in.readLong();
        this.choiceMade = in.readString();
        this.choiceValue = in.readInt();
        // createTypedArrayList rebuilds each element with GameCardContent.CREATOR; a length of -1
        // gives null, which matches a null list on the writing side.
        this.contents = in.createTypedArrayList(GameCardContent.CREATOR);
        this.decisions = in.createTypedArrayList(GameCardDecision.CREATOR);
    }

    /**
     * Parcel and Intent extras find this static field by the name CREATOR to rebuild GameCard
     * instances; newArray backs reads of typed arrays.
     */
    public static final Parcelable.Creator<GameCard> CREATOR = new Parcelable.Creator<GameCard>() {
        @Override
        public GameCard createFromParcel(Parcel source) {
            return new GameCard(source);
        }

        @Override
        public GameCard[] newArray(int size) {
            return new GameCard[size];
        }
    };
}
