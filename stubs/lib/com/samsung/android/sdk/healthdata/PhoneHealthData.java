// Stand-in for the Samsung Health data SDK (device service, not served): the phone's health store,
// read from the JSON file named by the system property "bratetec.shealth.data" at each request
// (a missing property or file means no records and only the default local device):
//
// {
//   "local_device": {"uuid": "...", "custom_name": "...", "model": "...", "manufacturer": "..."},
//   "devices": [ {same fields}, ... ],                        other devices (wearables)
//   "com.samsung.health.step_count": [ {"start_time": ms, "end_time": ms, "time_offset": ms,
//       "deviceuuid": "...", "count": 1200, "calorie": 48.5, "distance": 930.0}, ... ],
//   "com.samsung.health.exercise": [ {"start_time": ms, "end_time": ms, "time_offset": ms,
//       "create_time": ms, "deviceuuid": "...", "exercise_type": 1002, "count": 0,
//       "calorie": 210.0, "distance": 3000.0, "duration": ms}, ... ]
// }
//
// Times are epoch milliseconds (UTC); time_offset is the local zone offset in milliseconds. A record
// without time_offset gets the default zone's offset at its start_time, without deviceuuid the
// local device's uuid, without create_time its start_time, without duration end_time - start_time.
package com.samsung.android.sdk.healthdata;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class PhoneHealthData {
    static final String PROPERTY = "bratetec.shealth.data";

    final HealthDevice localDevice;
    final List<HealthDevice> otherDevices = new ArrayList<>();
    private final JsonObject root;

    private PhoneHealthData(JsonObject root) {
        this.root = root;
        HealthDevice local = device(root.get("local_device"));
        localDevice = local != null ? local
                : new HealthDevice("shealth-local-device", "My phone", "SM-G930F", "Samsung");
        if (root.get("devices") instanceof JsonArray) {
            for (JsonElement element : root.getAsJsonArray("devices")) {
                HealthDevice device = device(element);
                if (device != null) otherDevices.add(device);
            }
        }
    }

    static PhoneHealthData load() {
        String path = System.getProperty(PROPERTY);
        if (path == null || path.isEmpty() || !new File(path).isFile()) return new PhoneHealthData(new JsonObject());
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            JsonElement element = JsonParser.parseReader(reader);
            return new PhoneHealthData(element.isJsonObject() ? element.getAsJsonObject() : new JsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the health data file " + path + ": " + e.getMessage(), e);
        }
    }

    /** The records of one data type, each as property name -> Long, Double, String or Boolean. */
    List<Map<String, Object>> records(String dataType) {
        if (!(root.get(dataType) instanceof JsonArray)) return Collections.emptyList();
        List<Map<String, Object>> records = new ArrayList<>();
        for (JsonElement element : root.getAsJsonArray(dataType)) {
            if (!element.isJsonObject()) continue;
            Map<String, Object> record = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                record.put(entry.getKey(), value(entry.getValue()));
            }
            long start = record.get("start_time") instanceof Number ? ((Number) record.get("start_time")).longValue() : 0L;
            if (!record.containsKey("time_offset")) record.put("time_offset", (long) TimeZone.getDefault().getOffset(start));
            if (!record.containsKey("deviceuuid")) record.put("deviceuuid", localDevice.getUuid());
            if (!record.containsKey("create_time")) record.put("create_time", start);
            if (!record.containsKey("duration") && record.get("end_time") instanceof Number) {
                record.put("duration", ((Number) record.get("end_time")).longValue() - start);
            }
            records.add(record);
        }
        return records;
    }

    private static Object value(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) return null;
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            if (text.contains(".") || text.contains("e") || text.contains("E")) return primitive.getAsDouble();
            return primitive.getAsLong();
        }
        return primitive.getAsString();
    }

    private static HealthDevice device(JsonElement element) {
        if (element == null || !element.isJsonObject()) return null;
        JsonObject o = element.getAsJsonObject();
        if (!o.has("uuid")) return null;
        return new HealthDevice(text(o, "uuid"), text(o, "custom_name"), text(o, "model"), text(o, "manufacturer"));
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
