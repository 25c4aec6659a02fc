/*
 * Runs one of many unrelated jobs, picked by the integer kind, on whatever thread or queue
 * receives the Runnable. The work spans billing calls, fragment state, a messaging acknowledgment,
 * building an in-app browser dialog, measurement event handling and storage, an HTTP fetch, and
 * app instance id lookups. Each instance carries three untyped slots (source, argument, context)
 * whose types depend on kind, and run() casts them to what that case expects, so the kind and the
 * slot contents must match or the cast throws ClassCastException. buildCloseButton and dpToPx
 * serve the browser case (kind 7), deliverResponse serves kind 13, and fetchAppInstanceId serves
 * kind 15.
 */
package app.measurement.task;

import app.support.PurchaseData;

import tasks.CountDownListener;
import tasks.Task;

import app.billing.BillingClient;
import app.billing.BillingConstants;
import app.billing.BillingResult;
import app.billing.Listener;
import app.billing.PurchaseConsumer;
import app.billing.PurchaseHandler;
import app.billing.PurchaseManager;
import app.billing.PurchaseRecord;

import app.bridge2.AppServiceBridge;
import app.bridge2.PreferenceCache;

import app.browser.input.BrowserChromeClient;
import app.browser.input.InAppBrowserCapability;
import app.browser.input.BrowserJsInterface;
import app.browser.input.BrowserWebViewClient;
import app.browser.input.ButtonClickListener;
import app.browser.input.InAppBrowserDialog;
import app.browser.input.UrlBarKeyListener;

import app.cache.CacheListener;
import app.cache.ConsumeCallback;

import app.pool.PoolHolder;

import callbacks.ResultRunnable;

import androidx.core.content.ContextCompat;

import config.Preferences;

import fragment.FragmentUtils;

import messaging.IntentHolder;
import messaging.MessagingExecutors;
import messaging.MessagingJob;
import messaging.MessagingManager;

import kotlin.jvm.internal.Intrinsics;

import taskutil.ActivityHolder;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.S_2;

import com.google.android.gms.internal.measurement.P0_2;
import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.w_2;

import common.Checks;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import measurement.AppIdLabel;
import measurement.ClientInfo;
import measurement.ConditionalUserProperty;
import measurement.ConsentType;
import measurement.ConsentUpdate;
import measurement.EesConfigStore;
import measurement.EventParams;
import measurement.EventProcessor;
import measurement.EventRules;
import measurement.EventService;
import measurement.EventUtils;
import measurement.IMeasurementService;
import measurement.JobHost;
import measurement.LifecycleComponent;
import measurement.Logger;
import measurement.MeasurementContext;
import measurement.MeasurementCore;
import measurement.MeasurementEvent;
import measurement.MeasurementHost;
import measurement.ResponseTask;
import measurement.SessionService;
import measurement.UploadCallback;
import measurement.ValueConverter;

/**
 * One instance holds one job. Implementing Runnable lets the same object go to a Handler, an
 * executor or a worker queue. Every field except kind is public and mutable, so a holder can
 * refill the slots before run() executes.
 */
public final class DispatchTask implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * First untyped slot. Examples: the Callable for kind 0, the browser capability for kind 7,
     * the URL for kind 13, the AtomicReference used as a lock for kind 15.
     */
    public Object source;
    /**
     * Second untyped slot. Examples: the result sink for kind 0, the URL string for kind 7, the
     * app id for kind 8, the ClientInfo for several measurement kinds, the upload callback for
     * kind 13.
     */
    public Object argument;
    /**
     * Third untyped slot, often the host or receiver. Examples: a Handler for kind 0, a
     * CountDownLatch for kind 6, the app WebView for kind 7, the SessionService for kinds 14 to
     * 16, JobParameters for the default case.
     */
    public Object context;

    /**
     * Takes context first, unlike the constructor below, so callers must follow this order
     * exactly. The trailing boolean is never read; it only gives this overload a distinct
     * signature.
     */
    public DispatchTask(Object context, Object source, Object argument, int kind, boolean unused) {
        this.kind = kind;
        this.context = context;
        this.source = source;
        this.argument = argument;
    }

    /**
     * Takes the slots in field order (source, argument, context), which is the order most cases in
     * run() read them.
     */
    public DispatchTask(Object source, Object argument, Object context, int kind) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
        this.context = context;
    }

    /**
     * Sets only kind and leaves all three slots null. The caller must fill the public fields
     * before run() for any kind that reads them.
     */
    public DispatchTask(int kind) {
        this.kind = kind;
    }


    /**
     * Builds an HTTP task for kind 13. context is the host that provides the worker
     * deliverResponse posts to. argument is the callback a ResponseTask can reach through its task
     * field.
     */
    public DispatchTask(MeasurementHost host, String url, URL urlObject, UploadCallback callback) {
        this.kind = 13;
        this.context = host;
        // The url string is only validated here and is not stored; run() opens its connection from
        // urlObject.
        Checks.checkNotEmpty(url);
        this.source = urlObject;
        this.argument = callback;
    }

    /**
     * Fetches the app instance id for kind 15 and leaves the outcome in the AtomicReference held
     * in source. The reference is also the monitor this method locks. The finally block calls
     * notify() while the lock is still held, so one thread waiting on that reference is woken on
     * every exit: success, consent denied, no bound service, or RemoteException.
     */
    private void fetchAppInstanceId() {
        synchronized ((AtomicReference) this.source) {
            try {
                // The id is requested only when analytics storage consent is granted. Otherwise
                // the cached identity, the stored preference and the reference are all reset to
                // null.
                if (((SessionService) this.context).preferences().consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    SessionService sessionService = (SessionService) this.context;
                    IMeasurementService service = sessionService.service;
                    // With no bound service the method returns without touching the reference, so
                    // it keeps whatever value it held before. notify() in finally still runs.
                    if (service == null) {
                        sessionService.logger().error.log("Failed to get app instance id");
                        return;
                    }
                    // argument must hold the ClientInfo that identifies the app to the remote
                    // service.
                    Checks.checkNotNull((ClientInfo) this.argument);
                    ((AtomicReference) this.source).set(service.getAppInstanceId((ClientInfo) this.argument));
                    // The value is read back from the reference instead of from the call result,
                    // so the local cache is updated only with what the reference actually holds. A
                    // null id leaves the stored id unchanged, but onServiceCallDone() is still
                    // called.
                    String id = (String) ((AtomicReference) this.source).get();
                    if (id != null) {
                        ((SessionService) this.context).identity().setAppInstanceId(id);
                        ((SessionService) this.context).preferences().appInstanceId.set(id);
                    }
                    ((SessionService) this.context).onServiceCallDone();
                } else {
                    ((SessionService) this.context).logger().info.log("Analytics storage consent denied; will not get app instance id");
                    ((SessionService) this.context).identity().setAppInstanceId(null);
                    ((SessionService) this.context).preferences().appInstanceId.set(null);
                    ((AtomicReference) this.source).set(null);
                }
            } catch (RemoteException remoteException) {
                ((SessionService) this.context).logger().error.logWithArg(remoteException, "Failed to get app instance id");
                return;
            } finally {
                ((AtomicReference) this.source).notify();
            }

            return;
        }
    }

    /**
     * Builds the close control for the browser dialog and returns it as a plain View. The id
     * parameter lets kind 7 reuse this method: it places the control in the toolbar with id 1 or 5
     * and in the footer with id 7. The click listener uses selector 2, while back and forward use
     * 0 and 1.
     */
    public View buildCloseButton(int id) {
        InAppBrowserCapability browserFragment = (InAppBrowserCapability) this.source;
        Resources resources = browserFragment.activity.getResources();
        View closeButton;
        // A caption produces a 20sp TextView. With no caption the control is an ImageButton
        // showing the drawable named ic_action_remove.
        if (browserFragment.closeButtonCaption != "") {
            TextView textView = new TextView(browserFragment.activity);
            textView.setText(browserFragment.closeButtonCaption);
            textView.setTextSize(20.0f);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as a bare word or a value without a leading #.
            if (browserFragment.closeButtonColor != "") {
                textView.setTextColor(Color.parseColor(browserFragment.closeButtonColor));
            }
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The 10dp side padding is converted per device. On a density of 2.0 it becomes 20
            // pixels on the left and right, with none on top or bottom.
            int padding = dpToPx(10);
            textView.setPadding(padding, 0, padding, 0);
            closeButton = textView;
        } else {
            // The icon is looked up by name in the activity's own package. If the name is absent,
            // getIdentifier returns 0 and getDrawable then throws Resources.NotFoundException.
            ImageButton imageButton = new ImageButton(browserFragment.activity);
            int identifier = resources.getIdentifier("ic_action_remove", "drawable", browserFragment.activity.getPackageName());
            Resources.Theme theme = browserFragment.activity.getTheme();
            Drawable drawable = resources.getDrawable(identifier, theme);
            String closeButtonColor = browserFragment.closeButtonColor;
            if (closeButtonColor != "") {
                imageButton.setColorFilter(Color.parseColor(closeButtonColor));
            }
            imageButton.setImageDrawable(drawable);
            imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageButton.getAdjustViewBounds();
            closeButton = imageButton;
        }

        // The control is as wide as its content and as tall as its parent, so it fills the 44dp
        // toolbar or footer height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The close control goes to the left edge in left-to-right mode and to the right edge
        // otherwise, opposite the navigation group placed in kind 7.
        if (browserFragment.leftToRight) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        closeButton.setLayoutParams(layoutParams);
        // Removing the default background leaves only the text or the tinted icon visible against
        // the bar color.
        closeButton.setBackground(null);
        closeButton.setContentDescription("Close Button");
        // The id matters for layout: in the toolbar, the URL field is positioned with RIGHT_OF 1
        // and LEFT_OF 5, so the control must carry one of those ids.
        closeButton.setId(id);
        closeButton.setOnClickListener(new ButtonClickListener(browserFragment, 2));
        return closeButton;
    }


    /**
     * Converts density-independent pixels to device pixels using the activity's display metrics,
     * then truncates toward zero. Example: 10dp at density 2.75 gives 27.5, returned as 27. 44dp
     * at density 1.5 gives exactly 66.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ((InAppBrowserCapability) this.source).activity.getResources().getDisplayMetrics());
    }

    /**
     * Bundles the HTTP outcome of kind 13 into a ResponseTask and posts it to the host's worker,
     * so the result is handled as a separate queued task and not inside run(). Any of the values
     * may be empty: code 0 when no status was read, a null body on failure, null headers when the
     * connection never got that far. The task field lets the handler reach this instance and its
     * callback.
     */
    public void deliverResponse(int code, IOException cause, byte[] bodyBytes, Map headers) {
        // The worker comes from the host in context. The host must be the same object the
        // constructor for kind 13 stored there.
        LifecycleComponent worker = ((MeasurementHost) this.context).worker();
        ResponseTask responseTask = new ResponseTask();
        responseTask.task = this;
        responseTask.code = code;
        responseTask.error = cause;
        responseTask.body = bodyBytes;
        responseTask.headers = headers;
        worker.post(responseTask);
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 16 falls through to the default job-finishing case, not to an
        // error.
        switch (this.kind) {

            // Runs a Callable from source and posts its outcome to the Handler in context, so the
            // result is delivered on that handler's thread.
            case 0: {
                Object result = null;
                try {
                    // Any Exception from call() is swallowed and result stays null, so the
                    // receiver cannot tell a failure from a genuine null result.
                    Callable<?> callable = (Callable<?>) this.source;
                    result = callable.call();
                } catch (Exception ignored) { }
                // post the result to the handler
                PoolHolder holder = (PoolHolder) this.argument;
                // The result sink in argument is typed as PoolHolder but must actually be an
                // EventDatabase, or this cast throws.
                EventDatabase eventDatabase =  (EventDatabase) holder;
                // Selector 5 tells ResultRunnable which follow-up to run with the result when the
                // handler executes it.
                ResultRunnable resultRunnable = new ResultRunnable(eventDatabase, 5, result);
                ((Handler) this.context).post(resultRunnable);
                return;
            }

            // Reports a consume attempt as failed without contacting the billing service. It logs
            // the failure, then calls the callback with the fixed failure result.
            case 1: {
                BillingClient billingClient = (BillingClient) this.source;
                // The outcome is always BillingConstants.FAILURE_RESULT, whatever the purchase
                // data holds.
                BillingResult billingResult = BillingConstants.FAILURE_RESULT;
                // The two integer codes are passed through as given to the billing client's result
                // log, together with the failure result.
                billingClient.logResult(24, 4, billingResult);
                // argument must implement both PurchaseConsumer and ConsumeCallback, because it is
                // cast to the second before use.
                PurchaseConsumer purchaseConsumer = (PurchaseConsumer) this.argument;
                String purchaseToken = ((PurchaseData) this.context).purchaseToken;
                ConsumeCallback consumeCallback = (ConsumeCallback) purchaseConsumer;
                consumeCallback.onResult(billingResult, purchaseToken);
                return;
            }
            // Starts a purchase query for the record in argument. context must be both a
            // PurchaseHandler and a CacheListener, since the listener cast is what reaches
            // query().
            case 2: {
                PurchaseManager purchaseManager = (PurchaseManager) this.source;
                PurchaseHandler purchaseHandler = (PurchaseHandler) this.context;
                CacheListener cacheListener = (CacheListener) purchaseHandler;
                PurchaseRecord purchaseRecord = (PurchaseRecord) this.argument;
                purchaseManager.query(purchaseRecord, cacheListener);
                return;
            }
            // Forwards a consume request for the purchase in argument to the manager, with the
            // consumer from context receiving the outcome.
            case 3: {
                PurchaseManager purchaseManager = (PurchaseManager) this.source;
                PurchaseData purchaseData = (PurchaseData) this.argument;
                PurchaseConsumer purchaseConsumer = (PurchaseConsumer) this.context;
                purchaseManager.consume(purchaseData, purchaseConsumer);
                return;
            }
            // Forwards an acknowledge request for the purchase in argument to the manager, with
            // the listener from context receiving the outcome.
            case 4: {
                PurchaseManager purchaseManager = (PurchaseManager) this.source;
                PurchaseData purchaseData = (PurchaseData) this.argument;
                Listener listener = (Listener) this.context;
                purchaseManager.acknowledge(purchaseData, listener);
                return;
            }
            // Removes a pending S_2 entry from a shared list and applies its state exactly once.
            case 5: {
                List list = (List) this.source;
                S_2 fragmentEntry = (S_2) this.argument;
                // The contains check makes a second run with the same entry a no-op. This also
                // covers the case where the entry was already removed elsewhere, so applyState is
                // not repeated.
                if (list.contains(fragmentEntry)) {
                    list.remove(fragmentEntry);
                    // The entry is removed before its state is applied, so applyState runs after
                    // the entry has already left the list.
                    FragmentUtils.applyState(fragmentEntry.c.V, fragmentEntry.a);
                    return;
                }
                return;
            }
            // Acknowledges a received message and signals the latch in context once the resulting
            // task completes.
            case 6: {
                IntentHolder intentHolder = (IntentHolder) this.argument;
                Intent intent = intentHolder.intent;
                // The id is taken from google.message_id first and falls back to message_id when
                // the first extra is absent.
                String messageId = intent.getStringExtra("google.message_id");
                if (messageId == null) {
                    messageId = intent.getStringExtra("message_id");
                }
                Task task;
                // A missing or empty id produces a task from ActivityHolder.forResult(null) in
                // place of a network send. The latch listener below is attached either way.
                if (TextUtils.isEmpty(messageId)) {
                    task = ActivityHolder.forResult(null);
                } else {
                    // The bundle repeats the id lookup with the same fallback order, so the id
                    // sent matches the one tested above.
                    Bundle bundle = new Bundle();
                    Intent messageIdIntent = intentHolder.intent;
                    String bundleMessageId = messageIdIntent.getStringExtra("google.message_id");
                    if (bundleMessageId == null) {
                        bundleMessageId = messageIdIntent.getStringExtra("message_id");
                    }
                    bundle.putString("google.message_id", bundleMessageId);
                    // The product id is added only when the intent actually carries
                    // google.product_id. The default of 0 is never used, because hasExtra is
                    // checked first.
                    Object productId = null;
                    Intent productIdIntent = intentHolder.intent;
                    if (productIdIntent.hasExtra("google.product_id")) {
                        productId = Integer.valueOf(productIdIntent.getIntExtra("google.product_id", 0));
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", ((Integer) productId).intValue());
                    }
                    // The flag sent is true on every path that reaches this line.
                    bundle.putBoolean("supports_message_handled", true);
                    // source must be a Context from which the shared MessagingManager is obtained.
                    MessagingManager manager = MessagingManager.getInstance((Context) this.source);
                    int requestId;
                    // The counter is read and advanced under the manager's lock, so concurrent
                    // senders never reuse a request id. Example: two threads starting at nextId 7
                    // get 7 and 8, and nextId ends at 9.
                    synchronized (manager) {
                        requestId = manager.nextId;
                        manager.nextId = requestId + 1;
                    }
                    // The job carries the fresh request id, a type value of 2, the bundle and a
                    // final 0, and send returns the Task that is observed below.
                    task = manager.send(new MessagingJob(requestId, 2, bundle, 0));
                }
                // The listener runs on the executor from MessagingExecutors.INSTANCE, not on the
                // thread that called run().
                MessagingExecutors executor = MessagingExecutors.INSTANCE;
                // context must hold the CountDownLatch that this acknowledgment releases through
                // its CountDownListener.
                CountDownLatch countDownLatch = (CountDownLatch) this.context;
                task.addListener(executor, new CountDownListener(countDownLatch));
                return;
            }
            // Builds and shows the in-app browser dialog for the URL in argument. The host app's
            // WebView sits in context, and the browser settings are read from the capability in
            // source.
            case 7: {
                InAppBrowserCapability browserFragment = (InAppBrowserCapability) this.source;
                // Any previous dialog is dismissed first. The capability keeps one dialog
                // reference, which is overwritten just below.
                Dialog dialog = browserFragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Activity activity = browserFragment.activity;
                // The dialog uses the platform no-title theme and the standard dialog animation.
                // The window is asserted non-null before it is configured.
                InAppBrowserDialog inAppBrowserDialog = new InAppBrowserDialog(activity, android.R.style.Theme_NoTitleBar);
                browserFragment.dialog = inAppBrowserDialog;
                Window window = inAppBrowserDialog.getWindow();
                Intrinsics.checkNotNull(window);
                // Window attributes are fetched and changed in place here. The full-size
                // attributes are applied separately after show().
                window.getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                Dialog dialog2 = browserFragment.dialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // FLAG_FULLSCREEN is set only when the capability asks for fullscreen, hiding the
                // status bar over the dialog.
                if (browserFragment.fullscreen) {
                    Dialog dialog3 = browserFragment.dialog;
                    Intrinsics.checkNotNull(dialog3);
                    Window fullscreenWindow = dialog3.getWindow();
                    Intrinsics.checkNotNull(fullscreenWindow);
                    fullscreenWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                Dialog dialog4 = browserFragment.dialog;
                Intrinsics.checkNotNull(dialog4);
                // A cancelable dialog can be dismissed with the system back action.
                dialog4.setCancelable(true);
                InAppBrowserDialog dialog5 = browserFragment.dialog;
                Intrinsics.checkNotNull(dialog5);
                // Gives the dialog a back reference to the capability, which owns the views built
                // below.
                dialog5.browser = browserFragment;
                // The root stacks the optional toolbar above a container that holds the WebView
                // and the optional footer.
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                RelativeLayout toolbar = new RelativeLayout(activity);
                toolbar.setBackgroundColor(browserFragment.toolbarColor);
                // The toolbar is 44dp tall with 2dp padding on every side. Example: at density 3.0
                // it is 132 pixels tall with 6-pixel padding.
                int toolbarHeight = dpToPx(44);
                toolbar.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, toolbarHeight));
                int toolbarPaddingLeft = dpToPx(2);
                int toolbarPaddingTop = dpToPx(2);
                int toolbarPaddingRight = dpToPx(2);
                int toolbarPaddingBottom = dpToPx(2);
                toolbar.setPadding(toolbarPaddingLeft, toolbarPaddingTop, toolbarPaddingRight, toolbarPaddingBottom);
                // Toolbar gravity follows the reading direction, START for left-to-right and END
                // otherwise.
                if (browserFragment.leftToRight) {
                    toolbar.setHorizontalGravity(Gravity.START);
                } else {
                    toolbar.setHorizontalGravity(Gravity.END);
                }
                toolbar.setVerticalGravity(Gravity.TOP);
                // The navigation group sits on the side opposite the close control: right in
                // left-to-right mode, left otherwise.
                RelativeLayout navigationButtons = new RelativeLayout(activity);
                RelativeLayout.LayoutParams navigationParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (browserFragment.leftToRight) {
                    navigationParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    navigationParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                navigationButtons.setLayoutParams(navigationParams);
                navigationButtons.setHorizontalGravity(Gravity.START);
                navigationButtons.setVerticalGravity(Gravity.CENTER_VERTICAL);
                // The navigation group and the close control swap ids 5 and 1. Example in
                // left-to-right mode: the close control has id 1 on the left and the group has id
                // 5 on the right. The URL field, placed RIGHT_OF 1 and LEFT_OF 5, then fills the
                // gap between them in either direction.
                navigationButtons.setId(browserFragment.leftToRight ? 5 : 1);
                // The back button gets id 2 so the forward button can be placed RIGHT_OF 2.
                ImageButton backButton = new ImageButton(browserFragment.activity);
                RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                backButtonParams.addRule(RelativeLayout.ALIGN_LEFT);
                backButton.setLayoutParams(backButtonParams);
                backButton.setContentDescription("Back Button");
                backButton.setId(2);
                Resources resources = browserFragment.activity.getResources();

                String packageName = browserFragment.activity.getPackageName();
                // The back icon is resolved by name in the activity's package. A missing name
                // yields identifier 0, and getDrawable then throws.
                int identifier = resources.getIdentifier("ic_action_previous_item", "drawable", packageName);
                Activity activity2 = browserFragment.activity;
                Drawable drawable = resources.getDrawable(identifier, activity2.getTheme());
                String backButtonColor = browserFragment.navigationButtonColor;
                if (backButtonColor != "") {
                    backButton.setColorFilter(Color.parseColor(backButtonColor));
                }
                backButton.setBackground(null);
                backButton.setImageDrawable(drawable);
                ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                backButton.setScaleType(scaleType);
                int backPaddingTop = dpToPx(10);
                int backPaddingBottom = dpToPx(10);
                backButton.setPadding(0, backPaddingTop, 0, backPaddingBottom);
                backButton.getAdjustViewBounds();

                // Selector 0 makes the shared listener type act as the back control. Forward uses
                // 1 and close uses 2.
                backButton.setOnClickListener(new ButtonClickListener(browserFragment, 0));
                ImageButton forwardButton = new ImageButton(browserFragment.activity);
                RelativeLayout.LayoutParams forwardButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                // The forward button sits immediately right of the back button inside the
                // navigation group, with id 3.
                forwardButtonParams.addRule(RelativeLayout.RIGHT_OF, 2);
                forwardButton.setLayoutParams(forwardButtonParams);
                forwardButton.setContentDescription("Forward Button");
                forwardButton.setId(3);
                Activity activity3 = browserFragment.activity;
                int forwardIdentifier = resources.getIdentifier("ic_action_next_item", "drawable", browserFragment.activity.getPackageName());

                // The forward icon is loaded through ContextCompat with the activity, not through
                // the themed getDrawable call used for the back icon.
                Drawable forwardDrawable = ContextCompat.getDrawable(activity3, forwardIdentifier);
                String forwardButtonColor = browserFragment.navigationButtonColor;
                if (forwardButtonColor != "") {
                    forwardButton.setColorFilter(Color.parseColor(forwardButtonColor));
                }
                forwardButton.setBackground(null);
                forwardButton.setImageDrawable(forwardDrawable);
                forwardButton.setScaleType(scaleType);
                int forwardPaddingTop = dpToPx(10);
                int forwardPaddingBottom = dpToPx(10);
                forwardButton.setPadding(0, forwardPaddingTop, 0, forwardPaddingBottom);
                forwardButton.getAdjustViewBounds();
                // Selector 1 marks this listener as the forward control.
                forwardButton.setOnClickListener(new ButtonClickListener(browserFragment, 1));
                // A new URL field is stored on the capability, replacing any earlier one, so later
                // handlers read the current dialog's field.
                browserFragment.urlField = new EditText(browserFragment.activity);
                RelativeLayout.LayoutParams urlFieldParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Stretches between whichever views carry ids 1 and 5, so the field width adapts
                // to both placements of the side controls.
                urlFieldParams.addRule(RelativeLayout.RIGHT_OF, 1);
                urlFieldParams.addRule(RelativeLayout.LEFT_OF, 5);
                EditText editText = browserFragment.urlField;
                Intrinsics.checkNotNull(editText);
                editText.setLayoutParams(urlFieldParams);
                EditText editText2 = browserFragment.urlField;
                Intrinsics.checkNotNull(editText2);
                editText2.setId(4);
                EditText editText3 = browserFragment.urlField;
                Intrinsics.checkNotNull(editText3);
                editText3.setSingleLine(true);
                EditText editText4 = browserFragment.urlField;
                Intrinsics.checkNotNull(editText4);
                // The field starts out showing the URL that is about to be loaded.
                editText4.setText((String) this.argument);
                EditText editText5 = browserFragment.urlField;
                Intrinsics.checkNotNull(editText5);
                editText5.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                EditText editText6 = browserFragment.urlField;
                Intrinsics.checkNotNull(editText6);
                editText6.setImeOptions(EditorInfo.IME_ACTION_GO);
                EditText editText7 = browserFragment.urlField;
                Intrinsics.checkNotNull(editText7);
                editText7.setInputType(InputType.TYPE_NULL);
                EditText editText8 = browserFragment.urlField;
                Intrinsics.checkNotNull(editText8);
                // Key presses in the URL field go to UrlBarKeyListener, which holds the
                // capability.
                editText8.setOnKeyListener(new UrlBarKeyListener(browserFragment));
                // The toolbar close control takes the id not used by the navigation group, 1 in
                // left-to-right mode and 5 otherwise.
                toolbar.addView(buildCloseButton(browserFragment.leftToRight ? 1 : 5));
                // The footer is 44dp tall and pinned to the bottom of the WebView container.
                RelativeLayout footer = new RelativeLayout(browserFragment.activity);
                String footerColor = browserFragment.footerColor;
                // With no footer color configured, the footer falls back to light gray. Otherwise
                // the configured string is parsed, and an unparsable string throws.
                footer.setBackgroundColor(footerColor != "" ? Color.parseColor(footerColor) : Color.LTGRAY);
                int footerHeight = dpToPx(44);
                RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);
                // RelativeLayout.TRUE is the value addRule expects for verb-only rules such as
                // aligning to the parent bottom.
                footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                footer.setLayoutParams(footerParams);
                // The 8dp padding applies only when a caption is set, which is when
                // buildCloseButton produces the text control.
                if (browserFragment.closeButtonCaption != "") {
                    int footerPaddingLeft = dpToPx(8);
                    int footerPaddingTop = dpToPx(8);
                    int footerPaddingRight = dpToPx(8);
                    int footerPaddingBottom = dpToPx(8);
                    footer.setPadding(footerPaddingLeft, footerPaddingTop, footerPaddingRight, footerPaddingBottom);
                }
                footer.setHorizontalGravity(Gravity.START);
                footer.setVerticalGravity(Gravity.BOTTOM);
                // The footer close control gets id 7, distinct from the toolbar ids 1 through 6.
                footer.addView(buildCloseButton(7));
                // The browser's WebView fills its container and replaces any earlier one on the
                // capability.
                WebView webView = new WebView(browserFragment.activity);
                webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                browserFragment.webView = webView;
                WebView webView2 = browserFragment.webView;
                Intrinsics.checkNotNull(webView2);
                webView2.setId(6);
                WebView webView3 = browserFragment.webView;
                Intrinsics.checkNotNull(webView3);
                WebView appView = (WebView) this.context;
                Intrinsics.checkNotNull(appView);
                // The chrome client receives both the capability and the host app's WebView from
                // context, which is asserted non-null first.
                webView3.setWebChromeClient(new BrowserChromeClient(browserFragment, appView));
                EditText urlField = browserFragment.urlField;
                Intrinsics.checkNotNull(urlField);
                String beforeLoad = browserFragment.beforeLoad;
                // The page client holds the URL field so it can update it, plus the beforeLoad
                // setting. It is stored on the capability before being installed.
                browserFragment.webViewClient = new BrowserWebViewClient(urlField, beforeLoad, browserFragment);
                WebView webView5 = browserFragment.webView;
                Intrinsics.checkNotNull(webView5);
                BrowserWebViewClient browserWebViewClient = browserFragment.webViewClient;
                Intrinsics.checkNotNull(browserWebViewClient);
                webView5.setWebViewClient(browserWebViewClient);
                WebView webView6 = browserFragment.webView;
                Intrinsics.checkNotNull(webView6);
                WebSettings settings = webView6.getSettings();
                // Scripts, file access and script-opened windows are turned on. Zoom controls and
                // the media gesture requirement follow the capability's settings.
                settings.setJavaScriptEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setBuiltInZoomControls(browserFragment.zoomControls);
                settings.setMediaPlaybackRequiresUserGesture(browserFragment.mediaPlaybackRequiresUserGesture);
                WebView webView7 = browserFragment.webView;
                Intrinsics.checkNotNull(webView7);
                // Exposes BrowserJsInterface to pages in this WebView under the global name
                // native_iab.
                webView7.addJavascriptInterface(new BrowserJsInterface(browserFragment), "native_iab");
                HashMap map = PreferenceCache.cache;
                // Both keys are optional. An override replaces the default agent, and an append
                // adds to whatever agent is in effect after that.
                String overrideUserAgent = Preferences.getString("OverrideUserAgent", null);
                String appendUserAgent = Preferences.getString("AppendUserAgent", null);
                if (overrideUserAgent != null) {
                    settings.setUserAgentString(overrideUserAgent);
                }
                // The append is applied after the override. Example: override X and append Y give
                // the agent string XY, with no separator added.
                if (appendUserAgent != null) {
                    String userAgentString = settings.getUserAgentString();
                    settings.setUserAgentString(userAgentString + appendUserAgent);
                }
                Intent activityIntent = browserFragment.activity.getIntent();
                Intrinsics.checkNotNull(activityIntent);
                BaseBundle extras = activityIntent.getExtras();
                // The database setting is on unless the activity intent carries
                // InAppBrowserStorageEnabled set to false. A missing extras bundle counts as true.
                if (extras != null ? extras.getBoolean("InAppBrowserStorageEnabled", true) : true) {
                    settings.setDatabaseEnabled(true);
                }
                // DOM storage is enabled unconditionally, unlike the database setting above.
                settings.setDomStorageEnabled(true);
                // clearAllCache takes precedence. Session cookies are cleared only when it is
                // false and clearSessionCache is true.
                if (browserFragment.clearAllCache) {
                    CookieManager.getInstance().removeAllCookies(null);
                } else if (browserFragment.clearSessionCache) {
                    CookieManager.getInstance().removeSessionCookies(null);
                }
                // Third-party cookies are accepted for this WebView.
                CookieManager.getInstance().setAcceptThirdPartyCookies(browserFragment.webView, true);
                WebView webViewLoadUrl = browserFragment.webView;
                Intrinsics.checkNotNull(webViewLoadUrl);
                String url = (String) this.argument;
                Intrinsics.checkNotNull(url);
                // Loading starts before the view is attached to the layout or the dialog is shown.
                // The URL from argument is asserted non-null.
                webViewLoadUrl.loadUrl(url);
                View browserView = browserFragment.webView;
                Intrinsics.checkNotNull(browserView);
                browserView.setId(6);
                WebView webView8 = browserFragment.webView;
                Intrinsics.checkNotNull(webView8);
                // Overview mode and wide viewport together control how wide pages are fitted. The
                // wide viewport follows the capability setting.
                webView8.getSettings().setLoadWithOverviewMode(true);
                WebView webView9 = browserFragment.webView;
                Intrinsics.checkNotNull(webView9);
                webView9.getSettings().setUseWideViewPort(browserFragment.useWideViewPort);
                WebView webView10 = browserFragment.webView;
                Intrinsics.checkNotNull(webView10);
                // Multiple-window support is paired with the JavaScript window-opening setting
                // above.
                webView10.getSettings().setSupportMultipleWindows(true);
                View browserView2 = browserFragment.webView;
                Intrinsics.checkNotNull(browserView2);
                browserView2.requestFocus();
                View browserView3 = browserFragment.webView;
                Intrinsics.checkNotNull(browserView3);
                browserView3.requestFocusFromTouch();
                // Both buttons are always added to the navigation group. Only the group's
                // attachment to the toolbar depends on hideNavigationButtons.
                navigationButtons.addView(backButton);
                navigationButtons.addView(forwardButton);
                // The navigation and URL flags only affect a visible toolbar. When showToolbar is
                // false, none of these views appear.
                if (!browserFragment.hideNavigationButtons) {
                    toolbar.addView(navigationButtons);
                }
                if (!browserFragment.hideUrlBar) {
                    toolbar.addView(browserFragment.urlField);
                }
                // The toolbar is added before the WebView container, so it appears above the page
                // in the vertical root.
                if (browserFragment.showToolbar) {
                    linearLayout.addView(toolbar);
                }
                // The container holds the WebView and, if enabled, the footer added after it.
                // Being added later, the footer draws over the bottom of the page.
                RelativeLayout webViewContainer = new RelativeLayout(browserFragment.activity);
                webViewContainer.addView(browserFragment.webView);
                linearLayout.addView(webViewContainer);
                if (browserFragment.showFooter) {
                    webViewContainer.addView(footer);
                }
                // The dialog's current attributes are copied and then forced to full width and
                // height.
                WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
                Dialog dialog6 = browserFragment.dialog;
                Intrinsics.checkNotNull(dialog6);
                Window dialogWindow = dialog6.getWindow();
                Intrinsics.checkNotNull(dialogWindow);
                // copyFrom keeps the existing window settings, such as the animation set earlier,
                // while only the size changes.
                windowParams.copyFrom(dialogWindow.getAttributes());
                windowParams.width = LayoutParams.MATCH_PARENT;
                windowParams.height = LayoutParams.MATCH_PARENT;
                Dialog dialog7 = browserFragment.dialog;
                if (dialog7 != null) {
                    // The content is set and the dialog shown before the full-size attributes are
                    // applied to its window.
                    dialog7.setContentView(linearLayout);
                    Dialog dialog8 = browserFragment.dialog;
                    Intrinsics.checkNotNull(dialog8);
                    dialog8.show();
                    Dialog dialog9 = browserFragment.dialog;
                    Intrinsics.checkNotNull(dialog9);
                    Window shownWindow = dialog9.getWindow();
                    Intrinsics.checkNotNull(shownWindow);
                    // These attributes make the dialog window match its parent in both directions.
                    shownWindow.setAttributes(windowParams);
                }
                // A hidden browser is still built, loaded and shown once, then hidden right away.
                // The dialog and its WebView therefore exist while nothing is visible.
                if (browserFragment.hidden) {
                    Dialog dialog10 = browserFragment.dialog;
                    if (dialog10 != null) {
                        dialog10.hide();
                    }
                }
                return;
            }

            // Stores the default event parameters for the app id in argument, from the optional
            // Bundle in context, as one row in default_event_params.
            case 8: {
                MeasurementContext measurementContext = ((EventProcessor) this.source).service.storage;
                EventService.checkInitialized(measurementContext);
                // These assertions require the worker thread and an initialized storage context
                // before any database work is done.
                measurementContext.assertOnWorker();
                measurementContext.assertInitialized();
                // The app id must be non-empty. It becomes the app_id column and the label in log
                // messages.
                String appId = (String) this.argument;
                Checks.checkNotEmpty(appId);
                Checks.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                Bundle bundle = (Bundle) this.context;
                MeasurementCore core = (MeasurementCore) measurementContext.core;
                EventParams eventParams;
                // A null or empty bundle is stored as an empty parameter set, so the saved row
                // holds no parameters at all.
                if (bundle == null || bundle.isEmpty()) {
                    eventParams = new EventParams(new Bundle());
                } else {
                    // The work is done on a copy, so removals and normalized values do not change
                    // the caller's bundle.
                    Bundle checkedParams = new Bundle(bundle);
                    Iterator it = checkedParams.keySet().iterator();
                    // Entries are dropped through the iterator, which lets the loop keep walking
                    // the same key set while it shrinks.
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        // A null key is logged as an error and removed.
                        if (key == null) {
                            Logger nameLogger = core.logger;
                            MeasurementCore.checkInitialized(nameLogger);
                            nameLogger.error.log("Param name can't be null");
                            it.remove();
                        } else {
                            ValueConverter converter = core.converter;
                            MeasurementCore.checkCreated(converter);
                            // Each value is normalized against its key. A null result means the
                            // value cannot be stored, so it is logged as a warning and removed.
                            Object normalized = converter.normalizeParamValue(checkedParams.get(key), key);
                            if (normalized == null) {
                                Logger valueLogger = core.logger;
                                MeasurementCore.checkInitialized(valueLogger);
                                String paramName = core.formatter.paramName(key);
                                valueLogger.warning.logWithArg(paramName, "Param value can't be null");
                                it.remove();
                            } else {
                                ValueConverter converter2 = core.converter;
                                MeasurementCore.checkCreated(converter2);
                                // Values that survive are written back under the same key in their
                                // normalized form.
                                converter2.putParamValue(checkedParams, key, normalized);
                            }
                        }
                    }
                    eventParams = new EventParams(checkedParams);
                }
                EventUtils eventUtils = measurementContext.eventUtils();
                // Every surviving key and value is copied into the parameter builder through
                // eventUtils.setParamValue.
                e1_2 paramsBuilder = f1_2.E();
                paramsBuilder.d();
                f1_2.B(0L, (f1_2) paramsBuilder.b);
                BaseBundle baseBundle = eventParams.bundle;
                for (String key : baseBundle.keySet()) {
                    h1_2 paramBuilder = i1_2.F();
                    paramBuilder.g(key);
                    Object value = baseBundle.get(key);
                    // Values reaching this point were non-null after normalization, so this check
                    // does not fail for entries kept above.
                    Checks.checkNotNull(value);
                    eventUtils.setParamValue(paramBuilder, value);
                    paramsBuilder.f(paramBuilder);
                }
                // The built parameters are serialized to bytes, and their length is logged with
                // the app id label.
                byte[] data = ((f1_2) paramsBuilder.b()).c();
                Logger logger = measurementContext.logger();
                String appIdLabel = core.formatter.appId(appId);
                Integer dataSize = Integer.valueOf(data.length);
                logger.verbose.logWithArgs("Saving default event parameters, appId, data size", appIdLabel, dataSize);
                // The row holds only the app id and the serialized parameter bytes.
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", data);
                try {
                    // CONFLICT_REPLACE replaces a conflicting row instead of failing, and
                    // insertWithOnConflict returns -1 when the insert fails. Both failure paths
                    // log the error, and nothing is thrown to the caller.
                    if (measurementContext.database().insertWithOnConflict("default_event_params", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                        measurementContext.logger().error.logWithArg(Logger.appIdLabel(appId), "Failed to insert default event parameters (got -1). appId");
                        return;
                    }
                    return;
                } catch (SQLiteException e) {
                    Logger errorLogger = measurementContext.logger();
                    AppIdLabel label = Logger.appIdLabel(appId);
                    errorLogger.error.logWithArgs("Error storing default event parameters. appId", label, e);
                    return;
                }
            }

            // Applies a conditional user property for the client in argument after making sure the
            // service is started.
            case 9: {
                EventProcessor eventProcessor = (EventProcessor) this.context;
                eventProcessor.service.ensureStarted();
                ConditionalUserProperty conditionalProperty = (ConditionalUserProperty) this.source;
                Object value = conditionalProperty.userProperty.value();
                ClientInfo clientInfo = (ClientInfo) this.argument;
                // A null property value means the property is cleared. Any other value sets it.
                if (value == null) {
                    eventProcessor.service.clearConditionalProperty(conditionalProperty, clientInfo);
                    return;
                } else {
                    eventProcessor.service.setConditionalProperty(conditionalProperty, clientInfo);
                    return;
                }
            }
            // Logs the event in source, with the string in argument passed alongside, after making
            // sure the service is started.
            case 10: {
                EventProcessor eventProcessor = (EventProcessor) this.context;
                eventProcessor.service.ensureStarted();
                eventProcessor.service.logEvent((MeasurementEvent) this.source, (String) this.argument);
                return;
            }
            // Processes one event for the client in argument. A campaign-event filter is applied
            // first, then an optional per-package evaluator that may pass, edit or add events.
            case 11: {
                EventProcessor eventProcessor = (EventProcessor) this.context;
                MeasurementEvent event = (MeasurementEvent) this.source;
                String eventName = event.name;
                // A _cmp event whose _cis parameter says the campaign came from a referrer
                // broadcast or the referrer API is renamed to _cmpx. Its params, origin and
                // timestamp are kept. Events without params, with empty params or from other
                // sources pass through unchanged.
                boolean isCampaignEvent = "_cmp".equals(eventName);
                EventService eventService = eventProcessor.service;
                if (isCampaignEvent) {
                    EventParams params = event.params;
                    if (params != null) {
                        BaseBundle paramBundle = params.bundle;
                        if (paramBundle.size() != 0) {
                            String campaignSource = paramBundle.getString("_cis");
                            if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                                Logger filterLogger = eventService.logger();
                                String eventText = event.toString();
                                filterLogger.debug.logWithArg(eventText, "Event has been filtered ");
                                String origin = event.origin;
                                long timestamp = event.timestamp;
                                EventParams eventParams = event.params;
                                event = new MeasurementEvent("_cmpx", eventParams, origin, timestamp);
                            }
                        }
                    }
                }
                // The name is taken after any renaming, so _cmpx is what the evaluator sees for
                // filtered campaign events.
                String name = event.name;
                EesConfigStore configStore = eventService.configStore;
                EventUtils eventUtils = eventService.eventUtils;
                EventService.checkInitialized(configStore);
                ClientInfo clientInfo = (ClientInfo) this.argument;
                String packageName = clientInfo.packageName;
                // The evaluator path needs a non-empty package name and a stored config for it
                // whose r() value is nonzero. Otherwise the event goes straight to processEvent at
                // the end.
                if (!TextUtils.isEmpty(packageName)) {
                    P0_2 eesConfig = (P0_2) configStore.configs.get(packageName);
                    if (eesConfig != null && eesConfig.r() != 0) {
                        w_2 evaluator = null;
                        eventService.logger().verbose.logWithArg(clientInfo.packageName, "EES config found for");
                        EesConfigStore configStore2 = eventService.configStore;
                        EventService.checkInitialized(configStore2);
                        String evaluatorPackageName = clientInfo.packageName;
                        if (!TextUtils.isEmpty(evaluatorPackageName)) {
                            // The evaluator is cached per package name. When none is loaded, the
                            // event is processed unchanged.
                            evaluator = (w_2) configStore2.cache.lookup(evaluatorPackageName);
                        }
                        // With a config but no loaded evaluator, only a verbose log records that
                        // it was skipped.
                        if (evaluator == null) {
                            eventService.logger().verbose.logWithArg(evaluatorPackageName, "EES not loaded for");
                            eventProcessor.processEvent(event, clientInfo);
                            return;
                        }
                        // applied stays false if evaluation throws L_2, so an evaluator error
                        // falls back to processing the original event.
                        boolean applied = false;
                        try {
                            EventService.checkInitialized(eventUtils);
                            Bundle eventBundle = event.params.toBundle();
                            HashMap paramMap = EventUtils.toMap(eventBundle, true);
                            // The name is translated through the EventRules source and target name
                            // tables before evaluation. A name with no mapping is used as is.
                            String mappedName = EventRules.map(name, EventRules.sourceNames, EventRules.targetNames);
                            if (mappedName == null) {
                                mappedName = name;
                            }
                            com.google.android.gms.internal.measurement.d eesEvent = new com.google.android.gms.internal.measurement.d(mappedName, event.timestamp, paramMap);
                            // The evaluated event is built from the mapped name, the original
                            // timestamp and the params converted to a map.
                            applied = evaluator.b(eesEvent);
                        } catch (com.google.android.gms.internal.measurement.L_2 e) {
                            eventService.logger().error.logWithArgs("EES error. appId, eventName", clientInfo.appId, name);
                        }
                        // When evaluation returns false, the original event is processed as if no
                        // evaluator existed.
                        if (!applied) {
                            eventService.logger().verbose.logWithArg(name, "EES was not applied to event");
                            eventProcessor.processEvent(event, clientInfo);
                            return;
                        } else {
                            com.google.android.gms.internal.measurement.c_2 eesState = evaluator.c;
                            // When the two states held in evaluator.c compare equal, the original
                            // event is kept. Otherwise the event rebuilt from eesState.b replaces
                            // it.
                            if (eesState.b.equals(eesState.a)) {
                                eventProcessor.processEvent(event, clientInfo);
                            } else {
                                eventService.logger().verbose.logWithArg(name, "EES edited event");
                                EventService.checkInitialized(eventUtils);
                                eventProcessor.processEvent(EventUtils.toEvent(eesState.b), clientInfo);
                            }
                            // Each entry in eesState.c is then processed as an additional event
                            // for the same client, after the primary event.
                            if (!evaluator.c.c.isEmpty()) {
                                Iterator createdEvents = eesState.c.iterator();
                                while (createdEvents.hasNext()) {
                                    com.google.android.gms.internal.measurement.d createdEvent = (com.google.android.gms.internal.measurement.d) createdEvents.next();
                                    Logger createdLogger = eventService.logger();
                                    String createdName = createdEvent.a;
                                    createdLogger.verbose.logWithArg(createdName, "EES logging created event");
                                    EventService.checkInitialized(eventUtils);
                                    eventProcessor.processEvent(EventUtils.toEvent(createdEvent), clientInfo);
                                }
                                return;
                            }
                            return;
                        }
                    }
                }
                // Reached when the package name is empty or no usable config exists for it.
                eventProcessor.processEvent(event, clientInfo);
                return;
            }
            // Sets or clears a user property for the client in argument after making sure the
            // service is started.
            case 12: {
                EventProcessor eventProcessor = (EventProcessor) this.context;
                eventProcessor.service.ensureStarted();
                ConsentUpdate consentUpdate = (ConsentUpdate) this.source;
                Object value = consentUpdate.value();
                ClientInfo clientInfo = (ClientInfo) this.argument;
                // A null value clears the property by its name. Any other value sets the property
                // from the whole update.
                if (value == null) {
                    eventProcessor.service.clearUserProperty(consentUpdate.name, clientInfo);
                    return;
                }
                eventProcessor.service.setUserProperty(consentUpdate, clientInfo);
                return;
            }

            // Fetches the URL in source on the host's worker and hands the status, headers and
            // body, or the error, to deliverResponse.
            case 13: {
                // Performs the request and always reports the outcome through deliverResponse.
                MeasurementCore core = (MeasurementCore) ((MeasurementHost) this.context).core;
                LifecycleComponent worker = core.worker;
                MeasurementCore.checkInitialized(worker);
                worker.checkOnWorkerThread();
                // These start out empty, so a failure before the response is read reports code 0
                // and null headers.
                Map<String, List<String>> headers = null;
                HttpURLConnection httpURLConnection = null;
                int responseCode = 0;
                byte[] body;
                try {
                    URL url = (URL) this.source;
                    // The connection is opened after a synchronized block on Q_2.class.
                    synchronized (Q_2.class) {
                    }
                    // A URL whose connection is not HTTP or HTTPS, such as a file URL, is turned
                    // into an IOException and reported with code 0.
                    URLConnection urlConnection = url.openConnection();
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    HttpURLConnection connection = (HttpURLConnection) urlConnection;
                    // The request skips default caches, allows 60 seconds to connect and 61
                    // seconds per read, and does not follow redirects. A 3xx status is therefore
                    // reported as received, with its headers.
                    connection.setDefaultUseCaches(false);
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(61000);
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    httpURLConnection = connection;
                    // getResponseCode sends the request. Headers and the body are read only after
                    // a status is known.
                    responseCode = httpURLConnection.getResponseCode();
                    headers = httpURLConnection.getHeaderFields();
                    body = MeasurementHost.readResponse(httpURLConnection);
                } catch (IOException e) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    deliverResponse(responseCode, e, null, headers);
                    return;
                } catch (Throwable t) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    deliverResponse(responseCode, null, null, headers);
                    throw t;
                }
                // On success the connection is closed before the body is delivered. Example: a 204
                // reply is delivered with code 204, its headers, and the bytes readResponse
                // returned.
                httpURLConnection.disconnect();
                deliverResponse(responseCode, null, body, headers);
                return;
            }

            // Fetches the app instance id for the client in source and sends it, or null, to the
            // receiver in argument. Unlike kind 15, there is no shared reference or lock.
            case 14: {
                ClientInfo clientInfo = (ClientInfo) this.source;
                X_2 receiver = (X_2) this.argument;
                SessionService sessionService = (SessionService) this.context;
                // id stays null on every path that does not get an answer from the service, so the
                // receiver sees null for consent denied, no service or a remote error.
                String id = null;
                try {
                    // The id is requested only when analytics storage consent is granted.
                    // Otherwise both the cached identity and the stored preference are cleared.
                    if (sessionService.preferences().consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        IMeasurementService service = sessionService.service;
                        // Returning here still runs the finally block, so the receiver gets null.
                        if (service == null) {
                            sessionService.logger().error.log("Failed to get app instance id");
                            return;
                        }
                        Checks.checkNotNull(clientInfo);
                        // A RemoteException from this call leaves id null and is only logged.
                        id = service.getAppInstanceId(clientInfo);
                        if (id != null) {
                            sessionService.identity().setAppInstanceId(id);
                            sessionService.preferences().appInstanceId.set(id);
                        }
                        // Runs after any successful service call, even one that returned a null
                        // id.
                        sessionService.onServiceCallDone();
                    } else {
                        sessionService.logger().info.log("Analytics storage consent denied; will not get app instance id");
                        sessionService.identity().setAppInstanceId(null);
                        sessionService.preferences().appInstanceId.set(null);
                    }
                } catch (RemoteException remoteException) {
                    sessionService.logger().error.logWithArg(remoteException, "Failed to get app instance id");
                } finally {
                    // The receiver always gets an answer, null when no id was obtained.
                    sessionService.results().sendString(id, receiver);
                }
                return;
            }
            // Delegates to fetchAppInstanceId, which reports through the AtomicReference in source
            // instead of a receiver.
            case 15: {
                fetchAppInstanceId();
                return;
            }
            // Sends the default event parameter bundle from argument to the bound service for the
            // client in source.
            case 16: {
                ClientInfo clientInfo = (ClientInfo) this.source;
                SessionService sessionService = (SessionService) this.context;
                IMeasurementService service = sessionService.service;
                // Without a bound service, the parameters are logged as not sent and dropped.
                if (service == null) {
                    sessionService.logger().error.log("Failed to send default event parameters to service");
                    return;
                }
                // A RemoteException is logged and swallowed, so the caller gets no signal of
                // failure.
                try {
                    Checks.checkNotNull(clientInfo);
                    service.setDefaultEventParameters((Bundle) this.argument, clientInfo);
                    return;
                } catch (RemoteException remoteException) {
                    sessionService.logger().error.logWithArg(remoteException, "Failed to send default event parameters to service");
                    return;
                }
            }

            // Every other kind lands here: it logs that the last upload request was processed and
            // finishes the job.
            default: {
                // source is a bridge whose context must be a JobHost. argument must be a Logger,
                // and context must hold the JobParameters of the job being finished.
                AppServiceBridge appMeasurementJobService = (AppServiceBridge) this.source;
                ((Logger) this.argument).verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobHost) appMeasurementJobService.context).finishJob((JobParameters) this.context);
                return;
            }
        }
    }


}
