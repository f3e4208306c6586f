/*
 * Builds an Attribute from a JSON object, then replaces its color with a packed Android RGB value
 * made from the first three entries of the integer array in the color field.
 */
package com.bratetec.datasource.net.deserializer;

import android.graphics.Color;

import com.bratetec.model.Attribute;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class AttributeDeserializer implements JsonDeserializer<Attribute> {

  @Override
  public Attribute deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    int[] parts = new Gson().fromJson(json.getAsJsonObject().get("color"), int[].class);
    Attribute attribute = new Gson().fromJson(json, Attribute.class);
    // The color array needs at least three entries, or indexing throws
    // ArrayIndexOutOfBoundsException; for example, [255, 0, 0] packs to opaque red.
    attribute.setColor(Color.rgb(parts[0], parts[1], parts[2]));
    return attribute;
  }

}
