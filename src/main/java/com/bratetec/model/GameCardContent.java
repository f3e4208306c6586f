/*
 * One content block of a game card, filled by Gson and passed between Android components as a
 * Parcelable. writeToParcel flattens the three fields, and CREATOR hands the Parcel to the
 * protected constructor, which rebuilds them.
 */
package com.bratetec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.model.constant.GameCardContentType;
import com.google.gson.annotations.SerializedName;

/**
 * One block of a game card: a text (description) or an image (image_url).
 */
public class GameCardContent implements Parcelable {

    @SerializedName("type")
    private GameCardContentType contentType;

    @SerializedName("description")
    private String description;

    @SerializedName("image_url")
    private String imageUrl;

    public GameCardContent() {
    }

    public GameCardContentType getContentType() {
        return contentType;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1 so it can be told apart from ordinal 0; because the ordinal
        // is stored, reordering the GameCardContentType constants changes what an existing parcel
        // decodes to.
        dest.writeInt(this.contentType == null ? -1 : this.contentType.ordinal());
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
    }

    protected GameCardContent(Parcel in) {
        int contentTypeOrdinal = in.readInt();
        // Turns -1 back into null and uses any other value as an index into values(); for example,
        // a written 1 reads back as the second constant.
        this.contentType = contentTypeOrdinal == -1 ? null : GameCardContentType.values()[contentTypeOrdinal];
        this.description = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Android finds this creator by the field name CREATOR.
     */
    public static final Parcelable.Creator<GameCardContent> CREATOR = new Parcelable.Creator<GameCardContent>() {
        @Override
        public GameCardContent createFromParcel(Parcel source) {
            return new GameCardContent(source);
        }

        @Override
        public GameCardContent[] newArray(int size) {
            // Android calls this when unparceling an array; every slot starts as null.
            return new GameCardContent[size];
        }
    };
}
