package com.bratetec.model;

import com.google.gson.annotations.SerializedName;

/**
 * A three-colour scheme for the user's flag. From the server the colours arrive as "a", "b" and
 * "c" RGBA float arrays that FlagSchemeDeserializer turns into colour ints; stored locally (in
 * SharedPreferences) they are kept as those ints under their own keys.
 */
public class FlagScheme {

    @SerializedName("id")
    private int id;

    @SerializedName("color_a")
    private int colorA;

    @SerializedName("color_b")
    private int colorB;

    @SerializedName("color_c")
    private int colorC;

    public FlagScheme() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getColorA() {
        return colorA;
    }

    public void setColorA(int colorA) {
        this.colorA = colorA;
    }

    public int getColorB() {
        return colorB;
    }

    public void setColorB(int colorB) {
        this.colorB = colorB;
    }

    public void setColorC(int colorC) {
        this.colorC = colorC;
    }
}
