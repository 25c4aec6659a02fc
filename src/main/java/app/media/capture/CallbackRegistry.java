/*
 * Tracks pending plugin calls in a SparseArray keyed by each call's id and answers them through
 * Capability.sendResult. createCall and createPendingResult add a call, getCall looks it up, and
 * sendError or sendSuccess delivers the answer and then removes the entry, so each stored call is
 * answered once. Every method that reads or changes the map is synchronized on the registry.
 */
package app.media.capture;

import android.util.SparseArray;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import app.files.ActionRequest;

import app.bridge2.Capability;
import app.bridge2.PluginResult;

public final class CallbackRegistry {
    public int nextId;
    public SparseArray pendingCalls;

    /**
     * Both branches create an empty map, so the value of kind does not change the result.
     */
    public CallbackRegistry(int kind) {
        switch (kind) {
            case 2:
                pendingCalls = new SparseArray();
                break;
            default:
                pendingCalls = new SparseArray();
                break;
        }
    }

    /**
     * The call object picks its own id, and a second call with the same id replaces the first in
     * the map.
     */
    public synchronized CameraOptions createCall(int requestCode, JSONObject args, String callbackId) {
        CameraOptions options = new CameraOptions(requestCode, this, callbackId, args);

        pendingCalls.put(options.id, options);
        return options;
    }

    public synchronized ActionRequest createPendingResult(int requestCode, JSONObject rawArgs, String callbackId) {
        Intrinsics.checkNotNullParameter(rawArgs, "rawArgs");
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");

        ActionRequest request = new ActionRequest(requestCode, this, callbackId, rawArgs);

        pendingCalls.put(request.id, request);
        return request;
    }

    /**
     * Throws NullPointerException from the intrinsic check when nothing is stored under the key,
     * for example after the call has already been answered.
     */
    public synchronized CameraOptions getCall(int key) {
        Object value = pendingCalls.get(key);

        Intrinsics.checkNotNullExpressionValue(value, "get(...)");
        return (CameraOptions) value;
    }

    /**
     * The error object is wrapped in a status-9 result and sent to the call's callback id.
     */
    public synchronized void sendError(CameraOptions options, JSONObject errorObject) {
        PluginResult error = new PluginResult(9, errorObject);
        Capability.sendResult(error, options.callbackId);
        // The entry is removed only after the result is sent, so a later getCall for this id
        // fails.
        pendingCalls.remove(options.id);
    }

    public synchronized void sendSuccess(CameraOptions options) {
        JSONArray results = options.results;
        // The whole accumulated results array is sent as one success result.
        PluginResult result = new PluginResult(results);
        Capability.sendResult(result, options.callbackId);
        pendingCalls.remove(options.id);
    }

    public CallbackRegistry() {}
}
