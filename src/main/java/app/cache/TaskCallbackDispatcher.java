/*
 * One class implements several callback interfaces, and the int kind given at construction picks
 * what each callback does to the target object. Every method casts target to the type that branch
 * expects, so a dispatcher works only when its kind and target match the interface it is
 * registered under. Billing product lists become JSON for a pending callback. Database jobs run
 * inside transactions: they count and delete expired events, read or clear dropped-event metrics,
 * and schedule stored contexts. Activity and scan results go to capability callbacks, task
 * completion releases or finishes held objects, and a finished task's Bundle becomes a
 * registration id or an IOException.
 */
package app.cache;

import tasks.OnTaskCompleteListener;
import tasks.TaskContinuation;
import tasks.TaskFailedException;
import tasks.TaskImpl;

import messaging.CursorHandler;
import messaging.DefaultSupplier;
import messaging.FlagKeys;
import messaging.PendingRequest;
import messaging.StoreQuery;
import messaging.WakeLocks;

import app.billing.BillingResult;
import app.billing.ProductInfo;
import app.billing.PurchaseHandler;

import scheduling.ContextInitializer;
import scheduling.UploadJob;

import persistence.EventDatabase;
import persistence.ResultFunction;

import sync.GuardedSection;

import metrics.DropReason;
import metrics.MetricsReport;

import transport.EventContext;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.internal.measurement.MeasurementStrings;

import common.Checks;

import scanning.ScanResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.internal.Intrinsics;

import components.Container;
import components.InstanceFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.ActivityWrapper;
import app.bridge2.Capability;
import app.bridge2.PluginResult;
import app.purchase.PurchaseCapability;
import app.scanner.ScanPlugin;

/** Callback adapter whose behaviour is selected by {@code kind}; {@code target} is the object it acts on. */
public final class TaskCallbackDispatcher implements PurchaseHandler, OnTaskCompleteListener, ResultFunction, GuardedSection, TaskContinuation, InstanceFactory, ActivityResultCallback {
    /**
     * The object every callback casts and acts on; its runtime type must fit the branch that kind
     * selects, or the cast throws ClassCastException.
     */
    public final Object target;
    /**
     * Selects the branch in execute, onActivityResult and onComplete; onProductsLoaded, apply,
     * getResult and getRegistrationId ignore it.
     */
    public final int kind;

    public TaskCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onProductsLoaded(BillingResult billingResult, ArrayList list) {
        PurchaseCapability capability = (PurchaseCapability) target;
        Intrinsics.checkNotNullParameter(capability, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "result");
        // Any non-zero response code counts as failure: the error is reported and
        // pendingCallbackId is left as it was.
        if (billingResult.responseCode != 0) {
            Log.d("PURCHASE CAPABILITY", "getAvailableProducts() -> Failed: " + PurchaseCapability.describeResult(billingResult));
            capability.reportError(6777002, "Failed to load Products, code: " + billingResult.responseCode);
            return;
        }
        JSONArray products = new JSONArray();
        try {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ProductInfo productDetails = (ProductInfo) it.next();
                Log.d("PURCHASE CAPABILITY", "getAvailableProducts() -> productDetails: " + productDetails);
                // A null entry in the list makes this throw, which the JSONException handler below
                // does not catch.
                Intrinsics.checkNotNull(productDetails);
                products.put(PurchaseCapability.toJson(productDetails));
            }
            Log.d("PURCHASE CAPABILITY", "getAvailableProducts() -> Success");
            // The id is cleared before sending, so one pending request gets products at most once.
            // When no id is pending, the array is built and then discarded.
            String callbackId = capability.pendingCallbackId;
            if (callbackId != null) {
                capability.pendingCallbackId = null;
                Capability.sendResult(new PluginResult(products), callbackId);
            }
        } catch (JSONException e) {
            Log.d("PURCHASE CAPABILITY", "getAvailableProducts() -> Failed: " + e.getMessage());
            String message = e.getMessage();
            Intrinsics.checkNotNull(message);
            capability.reportError(6777002, message);
        }
    }

    /**
     * Cursor handler created as kind 11 by execute case 8. Column 0 holds a count and column 1 a
     * transport name, so a row (3, "a") records 3 drops for "a" with reason MESSAGE_TOO_OLD; it
     * returns null.
     */
    @Override
    public Object apply(Object rows) {
        Cursor cursor = (Cursor) rows;
        EventDatabase store = (EventDatabase) target;
        // Fails with NullPointerException before the cursor is read if target is null.
        store.getClass();
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public Object execute() {
        Object obj = target;
        switch (kind) {
            case 7: {
                EventDatabase store = (EventDatabase) obj;
                store.getClass();
                int emptyMarker = MetricsReport.emptyMarker;
                DefaultSupplier builder = new DefaultSupplier(10);
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                MetricsReport report;
                try {
                    // The handler turns the dropped-event rows into the returned report.
                    // setTransactionSuccessful is reached only if that conversion does not throw,
                    // so endTransaction in finally otherwise rolls back.
                    report = (MetricsReport) EventDatabase.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new CursorHandler(store, map, builder, 4));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return report;
            }
            case 8: {
                // Events older than the configured age are counted as dropped, then deleted.
                EventDatabase store = (EventDatabase) obj;
                // Example: clock at 100000 ms and maxAgeMs 60000 gives cutoff 40000, so only
                // events with timestamp_ms below 40000 are counted and deleted.
                long cutoff = store.clock.getTime() - store.config.maxAgeMs;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counting runs before the delete and with the same args inside the same
                    // transaction, so the recorded drops match the rows removed next.
                    EventDatabase.withCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new TaskCallbackDispatcher(11, store));
                    int deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                    // Returns the number of deleted rows; finally then ends the transaction, which
                    // commits because it was marked successful.
                    return deleted;
                } finally {
                    database.endTransaction();
                }
            }
            case 9: {
                // Here target is an UploadJob, and the store is taken from its field.
                EventDatabase store = (EventDatabase) ((UploadJob) obj).store;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the counters and stamping the upload time commit together or not at
                    // all. The clock value is a long joined straight into the UPDATE text.
                    SQLiteStatement clearStatement = database.compileStatement("DELETE FROM log_event_dropped");
                    clearStatement.execute();
                    SQLiteStatement uploadStampStatement = database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime());
                    uploadStampStatement.execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            // Any kind other than 7, 8 or 9 lands here and expects a ContextInitializer. Each
            // EventContext that the StoreQuery(7) transaction yields is passed to the scheduler
            // with 1 and false.
            default: {
                ContextInitializer initializer = (ContextInitializer) obj;
                Iterator it = ((Iterable) ((EventDatabase) initializer.store).inTransaction(new StoreQuery(7))).iterator();
                while (it.hasNext()) {
                    initializer.scheduler.schedule((EventContext) it.next(), 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object getResult(Container container) {
        return target;
    }

    @Override
    public void onActivityResult(Object output) {
        switch (this.kind) {
            case 5:
                ActivityResult result = (ActivityResult) output;
                ActivityWrapper activityWrapper = (ActivityWrapper) this.target;
                Intrinsics.checkNotNullParameter(activityWrapper, "this$0");
                int requestCode = activityWrapper.requestCode;
                int resultCode = result.getResultCode();
                String message = MeasurementStrings.concat(requestCode, "Incoming Result. Request code = ");
                String tag = activityWrapper.TAG;
                Log.d(tag, message);
                // pendingCommand is cleared before forwarding, so one result reaches at most one
                // capability. A later result with nothing registered only logs a warning.
                Capability capability = activityWrapper.pendingCommand;
                activityWrapper.pendingCommand = null;
                if (capability != null) {
                    Log.d(tag, "Sending activity result to capability");
                    activityWrapper.getClass();
                    capability.onActivityResult(requestCode, resultCode, result.getData());
                    return;
                }
                activityWrapper.getClass();
                Log.w(tag, "Got an activity result, but no capability was registered to receive it".concat("."));
                return;
            default:
                ScanResult scanResult = (ScanResult) output;
                ScanPlugin scanPlugin = (ScanPlugin) this.target;
                Intrinsics.checkNotNullParameter(scanPlugin, "this$0");
                // With no callback id the scan result is dropped. The id is not cleared after
                // sending, so later results go to the same callback.
                if (scanPlugin.callbackId != null) {
                    String text = scanResult.text;
                    // A null text means cancellation. Both paths send status OK, and the receiver
                    // tells them apart by the cancelled field, with empty text and format on
                    // cancel.
                    if (text != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("text", text);
                            jsonObject.put("format", scanResult.format);
                            jsonObject.put("cancelled", false);
                        } catch (JSONException unused) {
                            Log.d("CODE SCANNER CAPABILITY", "This should never happen");
                        }
                        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonObject);
                        String callbackId = scanPlugin.callbackId;
                        Intrinsics.checkNotNull(callbackId);
                        Capability.sendResult(pluginResult, callbackId);
                        return;
                    }
                    JSONObject cancelledJson = new JSONObject();
                    try {
                        cancelledJson.put("text", "");
                        cancelledJson.put("format", "");
                        cancelledJson.put("cancelled", true);
                    } catch (JSONException unused) {
                        Log.d("CODE SCANNER CAPABILITY", "This should never happen");
                    }
                    PluginResult cancelledResult = new PluginResult(PluginResult.Status.OK, cancelledJson);
                    String cancelledCallbackId = scanPlugin.callbackId;
                    Intrinsics.checkNotNull(cancelledCallbackId);
                    Capability.sendResult(cancelledResult, cancelledCallbackId);
                    return;
                }
                return;
        }
    }

    @Override
    public void onComplete(TaskImpl task) {
        switch (this.kind) {
            case 2:
                WakeLocks.finishWakefulIntent((Intent) this.target);
                return;
            case 3:
                ((PendingRequest) this.target).completion.setResult(null);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    @Override
    public Object getRegistrationId(TaskImpl task) throws IOException {
        FlagKeys flagKeys = (FlagKeys) this.target;
        flagKeys.getClass();
        Object result;
        synchronized (task.lock) {
            Checks.checkState("Task is not yet complete", task.complete);
            if (task.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (IOException.class.isInstance(task.exception)) {
                throw IOException.class.cast(task.exception);
            }
            Exception exception = task.exception;
            if (exception != null) {
                throw new TaskFailedException(exception);
            }
            result = task.result;
        }
        Bundle bundle = (Bundle) result;
        // A missing Bundle is treated the same as a response with no usable fields.
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // The keys are tried in order: registration_id, then unregistered, whose value is returned
        // as the id. Without either, error "RST" gives INSTANCE_ID_RESET, so {error: "RST"} throws
        // IOException("INSTANCE_ID_RESET").
        String registrationId = bundle.getString("registration_id");
        if (registrationId == null) {
            registrationId = bundle.getString("unregistered");
            if (registrationId == null) {
                String error = bundle.getString("error");
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                // Neither an id nor an error arrived; a stack trace is logged with the bundle
                // before failing.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return registrationId;
    }
}
