package com.bratetec.model;

import com.google.gson.annotations.SerializedName;

/**
 * A coloured run of characters [begin, end) in a game activity's text. The JSON's "color" is an
 * [r, g, b] array that AttributeDeserializer turns into the colour int.
 */
public class Attribute {

    @SerializedName("begin")
    private int begin;

    @SerializedName("end")
    private int end;

    /**
     * Set by AttributeDeserializer from "color"; not a JSON key of its own.
     */
    private transient int color;

    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return end;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
