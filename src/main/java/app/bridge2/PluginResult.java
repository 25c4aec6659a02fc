/*
 * Holds the status and payload of a reply that Capability.sendResult passes on toward JavaScript.
 * The constructors that take no status (JSONArray, boolean, long, byte array) fix it at Status.OK,
 * the others take it as an argument, and the status-only constructor leaves message null.
 * keepCallback starts false and is the only field that can change after construction.
 */
package app.bridge2;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PluginResult {
    public final int status;
    public final Object message;
    public boolean keepCallback;

    public PluginResult(int status) {
        this.status = status;
        this.message = null;
    }

    public PluginResult(int status, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.status = status;
        this.message = message;
    }

    public PluginResult(JSONArray message) {
        Intrinsics.checkNotNullParameter(message, "message");
        status = Status.OK;
        this.message = message;
    }

    public PluginResult(boolean message) {
        status = Status.OK;
        this.message = message;
    }

    /**
     * Bytes become a map with dataType "ArrayBuffer" and data in Base64; with the DEFAULT flag
     * long output contains line breaks.
     */
    public PluginResult(byte[] message) {
        status = Status.OK;
        // The bytes are stored as a two-entry map, not as the array itself, so for this
        // constructor message is a Map.
        Pair[] pairs = new Pair[2];
        String encodedString = Base64.encodeToString(message, Base64.DEFAULT);
        pairs[0] = new Pair("dataType", "ArrayBuffer");
        pairs[1] = new Pair("data", encodedString);
        this.message = MapsKt.mapOf(pairs);
    }

    /**
     * Integer, long and double payloads are boxed into message, so readers see Integer, Long or
     * Double objects.
     */
    public PluginResult(int status, int message) {
        this.status = status;
        this.message = message;
    }

    public PluginResult(long message) {
        status = Status.OK;
        this.message = message;
    }

    public PluginResult(int status, double message) {
        this.status = status;
        this.message = message;
    }

    public PluginResult(int status, JSONObject message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.status = status;
        this.message = message;
    }


    /**
     * Status codes under the names the transfer code uses; the values are those of ResultStatus.
     */
    public static final class Status {
        public static final int OK = 1;
        public static final int IO_EXCEPTION = 6;
        public static final int JSON_EXCEPTION = 8;
        public static final int ERROR = 9;

        private Status() {
        }
    }
}
