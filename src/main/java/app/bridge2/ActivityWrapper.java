package app.bridge2;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import app.cache.TaskCallbackDispatcher;
import app.media.capture.CallbackRegistry;

import kotlin.jvm.internal.Intrinsics;

import com.mellezo.app.MainActivity;

import java.lang.ref.Reference;

import state.AppState;

/**
 * The singleton is built during class initialisation, so the root activity must already be set
 * before first use.
 */
public final class ActivityWrapper {

    public final MainActivity activity;
    public static final ActivityWrapper instance = new ActivityWrapper();
    public int requestCode;
    public Capability pendingCommand;

    public final String TAG = "ActivityWrapper";

    public final CallbackRegistry pendingRequests;

    public final ActivityResultLauncher resultLauncher;

    public ActivityWrapper() {
        CallbackRegistry registry = new CallbackRegistry();
        registry.pendingCalls = new SparseArray<>();
        pendingRequests = registry;
        Reference rootRef = AppState.rootActivityRef;
        if (rootRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_rootActivityRef");
            // Never reached, since throwUninitialized throws; the throw tells the compiler this
            // branch ends.
            throw null;
        }
        Object root = rootRef.get();
        Intrinsics.checkNotNull(root);
        activity = (MainActivity) root;
        // Results from the launcher go to a dispatcher that holds this wrapper.
        resultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TaskCallbackDispatcher(5, this));

    }

    /**
     * Hands a permission result to the capability that was registered for the request code.
     *
     * @param permissions "android.Manifest.permission.*"
     */
    public final void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        final Pair pair;
        final CallbackRegistry registry = this.pendingRequests;
        // Lookup and removal happen under one lock so each request code is delivered at most once.
        synchronized (registry) {
            pair = (Pair) registry.pendingCalls.get(requestCode);
            registry.pendingCalls.remove(requestCode);
        }

        // An unknown code or null grant results are dropped without any callback.
        if (pair != null && grantResults != null) {
            Capability capability = (Capability) pair.first;
            Object code = pair.second;
            // The pair's second value is the request code passed on to the capability.
            Intrinsics.checkNotNullExpressionValue(code, "second");
            capability.onRequestPermissionResult(((Number) code).intValue(), permissions, grantResults);
        }
    }

    /**
     * Asks the system for permissions on behalf of a capability. The request is kept under a code
     * of its own in pendingRequests, so dispatchPermissionResult hands the result to this
     * capability, together with the capability's own requestCode.
     */
    public final void requestPermissions(Capability capability, int requestCode, final String[] permissions) {
        Intrinsics.checkNotNullParameter(capability, "capability");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        final CallbackRegistry registry = this.pendingRequests;
        final int key;
        synchronized (registry) {
            key = registry.nextId++;
            registry.pendingCalls.put(key, new Pair(capability, requestCode));
        }
        // Capabilities ask from the bridge's thread; the request itself is made on the main
        // thread.
        final MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(mainActivity, permissions, key);
            }
        });
    }

    /**
     * Launches the intent for the given command. A command still waiting for a result is first told it was cancelled.
     *
     * @param command     [Capability] that receives the result
     * @param intent      [Intent] to be sent to system
     */
    public final void startCommand(Capability command, Intent intent, int code) {
        Intrinsics.checkNotNullParameter(command, "command");
        Capability previous = this.pendingCommand;
        if (previous != null) {
            // A cancelled result closes the earlier command before it is replaced.
            previous.onActivityResult(this.requestCode, Activity.RESULT_CANCELED, null);
        }

        this.pendingCommand = command;

        try {
            // The code is stored before launching so the result can be matched to this command.
            this.requestCode = code;
            this.resultLauncher.launch(intent);
        } catch (RuntimeException e) {
            // A launch failure clears the pending command so a later call does not report a cancel
            // to it.
            this.pendingCommand = null;
            throw e;
        }
    }
}
