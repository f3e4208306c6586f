/*
 * Builds a FlagScheme from a JSON object, then replaces its three colors with Ui.parseColor
 * results for the float arrays in the a, b and c fields.
 */
package com.bratetec.datasource.net.deserializer;

import com.bratetec.model.FlagScheme;
import com.bratetec.utility.ui.Ui;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class FlagSchemeDeserializer implements JsonDeserializer<FlagScheme> {

  @Override
  public FlagScheme deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    Gson gson = new Gson();
    float[] partsA = gson.fromJson(json.getAsJsonObject().get("a"), float[].class);
    float[] partsB = gson.fromJson(json.getAsJsonObject().get("b"), float[].class);
    float[] partsC = gson.fromJson(json.getAsJsonObject().get("c"), float[].class);
    // A plain Gson does the field mapping, so this deserializer is not entered again; the setters
    // below then overwrite whatever colors it read.
    FlagScheme scheme = new Gson().fromJson(json, FlagScheme.class);
    scheme.setColorA(Ui.parseColor(partsA));
    scheme.setColorB(Ui.parseColor(partsB));
    scheme.setColorC(Ui.parseColor(partsC));
    return scheme;
  }

}
