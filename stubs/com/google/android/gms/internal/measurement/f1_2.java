// Stand-in for Play services measurement's parameter list message (generated name
// com.google.android.gms.internal.measurement.f1_2): E gives a builder (e1_2), B sets the
// timestamp, c serialises it (a JSON text of timestamp and params, UTF-8).
package com.google.android.gms.internal.measurement;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class f1_2 {
    public long timestamp;
    public final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public static e1_2 E() {
        return new e1_2();
    }

    public static void B(long timestamp, f1_2 message) {
        message.timestamp = timestamp;
    }

    /**
     * A protobuf message gives binary wire-format bytes; this stub gives JSON text instead.
     */
    public byte[] c() {
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", timestamp);
            JSONObject values = new JSONObject();
            for (java.util.Map.Entry<String, Object> entry : params.entrySet()) {
                values.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
            }
            json.put("params", values);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
