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

import runtime.NullChecks;

import taskutil.ActivityHolder;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public final class DispatchTask implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    public Object source;
    public Object argument;
    public Object context;

    public DispatchTask(Object context, Object source, Object argument, int kind, boolean unused) {
        this.kind = kind;
        this.context = context;
        this.source = source;
        this.argument = argument;
    }

    public DispatchTask(Object source, Object argument, Object context, int kind) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
        this.context = context;
    }

    public DispatchTask(int kind) {
        this.kind = kind;
    }


    public DispatchTask(MeasurementHost host, String url, URL urlObject, UploadCallback callback) {
        this.kind = 13;
        this.context = host;
        Checks.checkNotEmpty(url);
        this.source = urlObject;
        this.argument = callback;
    }

    private void fetchAppInstanceId() {
        synchronized ((AtomicReference) this.source) {
            try {
                if (((SessionService) this.context).preferences().consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    SessionService sessionService = (SessionService) this.context;
                    IMeasurementService service = sessionService.service;
                    if (service == null) {
                        sessionService.logger().error.log("Failed to get app instance id");
                        return;
                    }
                    Checks.checkNotNull((ClientInfo) this.argument);
                    ((AtomicReference) this.source).set(service.getAppInstanceId((ClientInfo) this.argument));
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

    public View buildCloseButton(int id) {
        InAppBrowserCapability browserFragment = (InAppBrowserCapability) this.source;
        Resources resources = browserFragment.activity.getResources();
        View imageButton2;
        if (browserFragment.closeButtonCaption != "") {
            TextView textView = new TextView(browserFragment.activity);
            textView.setText(browserFragment.closeButtonCaption);
            textView.setTextSize(20.0f);
            if (browserFragment.closeButtonColor != "") {
                textView.setTextColor(Color.parseColor(browserFragment.closeButtonColor));
            }
            textView.setGravity(Gravity.CENTER_VERTICAL);
            int iDpToPx = dpToPx(10);
            textView.setPadding(iDpToPx, 0, iDpToPx, 0);
            imageButton2 = textView;
        } else {
            ImageButton imageButton = new ImageButton(browserFragment.activity);
            int identifier = resources.getIdentifier("ic_action_remove", "drawable", browserFragment.activity.getPackageName());
            Object theme = browserFragment.activity.getTheme();
            Drawable drawable = resources.getDrawable(identifier, (Resources.Theme) theme);
            String str = browserFragment.closeButtonColor;
            if (str != "") {
                imageButton.setColorFilter(Color.parseColor(str));
            }
            imageButton.setImageDrawable(drawable);
            imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageButton.getAdjustViewBounds();
            imageButton2 = imageButton;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -1);
        if (browserFragment.leftToRight) {
            layoutParams.addRule(9);
        } else {
            layoutParams.addRule(11);
        }
        imageButton2.setLayoutParams(layoutParams);
        imageButton2.setBackground(null);
        imageButton2.setContentDescription("Close Button");
        imageButton2.setId(id);
        imageButton2.setOnClickListener(new ButtonClickListener(browserFragment, 2));
        return imageButton2;
    }


    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(1, dp, ((InAppBrowserCapability) this.source).activity.getResources().getDisplayMetrics());
    }

    public void deliverResponse(int code, IOException cause, byte[] bodyBytes, Map headers) {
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
        switch (this.kind) {

            case 0: {
                Object result = null;
                try {
                    Callable<?> callable = (Callable<?>) this.source;
                    result = callable.call();
                } catch (Exception ignored) { }
                // post the result to the handler
                PoolHolder holder = (PoolHolder) this.argument;
                EventDatabase eventDatabase =  (EventDatabase) holder;
                ResultRunnable resultRunnable = new ResultRunnable(eventDatabase, 5, result);
                ((Handler) this.context).post(resultRunnable);
                return;
            }

            case 1: {
                BillingClient billingClient = (BillingClient) this.source;
                BillingResult billingResult = BillingConstants.FAILURE_RESULT;
                billingClient.logResult(24, 4, billingResult);
                PurchaseConsumer purchaseConsumer = (PurchaseConsumer) this.argument;
                String purchaseToken = ((PurchaseData) this.context).purchaseToken;
                ConsumeCallback consumeCallback = (ConsumeCallback) purchaseConsumer;
                consumeCallback.onResult(billingResult, purchaseToken);
                return;
            }
            case 2: {
                PurchaseManager purchaseManager = (PurchaseManager) this.source;
                PurchaseHandler purchaseHandler = (PurchaseHandler) this.context;
                CacheListener cacheListener = (CacheListener) purchaseHandler;
                PurchaseRecord purchaseRecord = (PurchaseRecord) this.argument;
                purchaseManager.query(purchaseRecord, cacheListener);
                return;
            }
            case 3: {
                PurchaseManager purchaseManager = (PurchaseManager) this.source;
                PurchaseData purchaseData = (PurchaseData) this.argument;
                PurchaseConsumer purchaseConsumer = (PurchaseConsumer) this.context;
                purchaseManager.consume(purchaseData, purchaseConsumer);
                return;
            }
            case 4: {
                PurchaseManager purchaseManager = (PurchaseManager) this.source;
                PurchaseData purchaseData = (PurchaseData) this.argument;
                Listener listener = (Listener) this.context;
                purchaseManager.acknowledge(purchaseData, listener);
                return;
            }
            case 5: {
                List list = (List) this.source;
                S_2 fragmentEntry = (S_2) this.argument;
                if (list.contains(fragmentEntry)) {
                    list.remove(fragmentEntry);
                    FragmentUtils.applyState(fragmentEntry.c.V, fragmentEntry.a);
                    return;
                }
                return;
            }
            case 6: {
                IntentHolder intentHolder = (IntentHolder) this.argument;
                Intent intent = intentHolder.intent;
                String stringExtra = intent.getStringExtra("google.message_id");
                if (stringExtra == null) {
                    stringExtra = intent.getStringExtra("message_id");
                }
                Task task;
                if (TextUtils.isEmpty(stringExtra)) {
                    task = ActivityHolder.forResult(null);
                } else {
                    Bundle bundle = new Bundle();
                    Intent intent2 = intentHolder.intent;
                    String stringExtra2 = intent2.getStringExtra("google.message_id");
                    if (stringExtra2 == null) {
                        stringExtra2 = intent2.getStringExtra("message_id");
                    }
                    bundle.putString("google.message_id", stringExtra2);
                    Object objValueOf = null;
                    Intent intent3 = intentHolder.intent;
                    if (intent3.hasExtra("google.product_id")) {
                        objValueOf = Integer.valueOf(intent3.getIntExtra("google.product_id", 0));
                    }
                    if (objValueOf != null) {
                        bundle.putInt("google.product_id", ((Integer) objValueOf).intValue());
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    MessagingManager manager = MessagingManager.getInstance((Context) this.source);
                    int requestId;
                    synchronized (manager) {
                        requestId = manager.nextId;
                        manager.nextId = requestId + 1;
                    }
                    task = manager.send(new MessagingJob(requestId, 2, bundle, 0));
                }
                MessagingExecutors executor = MessagingExecutors.INSTANCE;
                CountDownLatch countDownLatch = (CountDownLatch) this.context;
                task.addListener(executor, new CountDownListener(countDownLatch));
                return;
            }
            case 7: {
                InAppBrowserCapability browserFragment = (InAppBrowserCapability) this.source;
                Dialog dialog = browserFragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Activity activity = browserFragment.activity;
                InAppBrowserDialog inAppBrowserDialog = new InAppBrowserDialog(activity, android.R.style.Theme_NoTitleBar);
                browserFragment.dialog = inAppBrowserDialog;
                Window window = inAppBrowserDialog.getWindow();
                NullChecks.checkNotNull(window);
                window.getAttributes().windowAnimations = android.R.style.Animation_Dialog;
                Dialog dialog2 = browserFragment.dialog;
                NullChecks.checkNotNull(dialog2);
                dialog2.requestWindowFeature(1);
                if (browserFragment.fullscreen) {
                    Dialog dialog3 = browserFragment.dialog;
                    NullChecks.checkNotNull(dialog3);
                    Window window2 = dialog3.getWindow();
                    NullChecks.checkNotNull(window2);
                    window2.setFlags(1024, 1024);
                }
                Dialog dialog4 = browserFragment.dialog;
                NullChecks.checkNotNull(dialog4);
                dialog4.setCancelable(true);
                InAppBrowserDialog dialog5 = browserFragment.dialog;
                NullChecks.checkNotNull(dialog5);
                InAppBrowserCapability browserFragment2 = browserFragment;
                dialog5.browser = browserFragment2;
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(1);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                relativeLayout.setBackgroundColor(browserFragment2.toolbarColor);
                int iDpToPx = dpToPx(44);
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, iDpToPx));
                int iDpToPx2 = dpToPx(2);
                int iDpToPx3 = dpToPx(2);
                int iDpToPx4 = dpToPx(2);
                int iDpToPx5 = dpToPx(2);
                relativeLayout.setPadding(iDpToPx2, iDpToPx3, iDpToPx4, iDpToPx5);
                if (browserFragment.leftToRight) {
                    relativeLayout.setHorizontalGravity(8388611);
                } else {
                    relativeLayout.setHorizontalGravity(8388613);
                }
                relativeLayout.setVerticalGravity(48);
                RelativeLayout relativeLayout2 = new RelativeLayout(activity);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                if (browserFragment.leftToRight) {
                    layoutParams.addRule(11);
                } else {
                    layoutParams.addRule(9);
                }
                relativeLayout2.setLayoutParams(layoutParams);
                relativeLayout2.setHorizontalGravity(8388611);
                relativeLayout2.setVerticalGravity(16);
                relativeLayout2.setId(browserFragment.leftToRight ? 5 : 1);
                InAppBrowserCapability browserFragment3 = browserFragment;
                ImageButton imageButton = new ImageButton(browserFragment3.activity);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -1);
                layoutParams2.addRule(5);
                imageButton.setLayoutParams(layoutParams2);
                imageButton.setContentDescription("Back Button");
                imageButton.setId(2);
                Resources resources = browserFragment3.activity.getResources();

                InAppBrowserCapability browserFragment4 = browserFragment;
                String str = browserFragment4.activity.getPackageName();
                int identifier = resources.getIdentifier("ic_action_previous_item", "drawable", str);
                Activity activity2 = browserFragment4.activity;
                Drawable drawable = resources.getDrawable(identifier, activity2.getTheme());
                String str2 = browserFragment4.navigationButtonColor;
                if (str2 != "") {
                    imageButton.setColorFilter(Color.parseColor(str2));
                }
                imageButton.setBackground(null);
                imageButton.setImageDrawable(drawable);
                ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                imageButton.setScaleType(scaleType);
                int iDpToPx6 = dpToPx(10);
                int iDpToPx7 = dpToPx(10);
                imageButton.setPadding(0, iDpToPx6, 0, iDpToPx7);
                imageButton.getAdjustViewBounds();

                InAppBrowserCapability browserFragment53 = browserFragment;
                imageButton.setOnClickListener(new ButtonClickListener(browserFragment53, 0));
                ImageButton imageButton2 = new ImageButton(browserFragment53.activity);
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -1);
                layoutParams3.addRule(1, 2);
                imageButton2.setLayoutParams(layoutParams3);
                imageButton2.setContentDescription("Forward Button");
                imageButton2.setId(3);
                InAppBrowserCapability browserFragment5 = browserFragment;
                Activity activity3 = browserFragment5.activity;
                int identifier2 = resources.getIdentifier("ic_action_next_item", "drawable", browserFragment5.activity.getPackageName());

                Drawable drw3 = ContextCompat.getDrawable(activity3, identifier2);
                String str4 = browserFragment5.navigationButtonColor;
                if (str4 != "") {
                    imageButton2.setColorFilter(Color.parseColor(str4));
                }
                imageButton2.setBackground(null);
                imageButton2.setImageDrawable(drw3);
                imageButton2.setScaleType(scaleType);
                int iDpToPx8 = dpToPx(10);
                int iDpToPx9 = dpToPx(10);
                imageButton2.setPadding(0, iDpToPx8, 0, iDpToPx9);
                imageButton2.getAdjustViewBounds();
                imageButton2.setOnClickListener(new ButtonClickListener(browserFragment5, 1));
                browserFragment5.urlField = new EditText(browserFragment5.activity);
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -1);
                layoutParams4.addRule(1, 1);
                layoutParams4.addRule(0, 5);
                EditText editText = browserFragment5.urlField;
                NullChecks.checkNotNull(editText);
                editText.setLayoutParams(layoutParams4);
                EditText editText2 = browserFragment5.urlField;
                NullChecks.checkNotNull(editText2);
                editText2.setId(4);
                EditText editText3 = browserFragment5.urlField;
                NullChecks.checkNotNull(editText3);
                editText3.setSingleLine(true);
                EditText editText4 = browserFragment5.urlField;
                NullChecks.checkNotNull(editText4);
                editText4.setText((String) this.argument);
                EditText editText5 = browserFragment5.urlField;
                NullChecks.checkNotNull(editText5);
                editText5.setInputType(16);
                EditText editText6 = browserFragment5.urlField;
                NullChecks.checkNotNull(editText6);
                editText6.setImeOptions(2);
                EditText editText7 = browserFragment5.urlField;
                NullChecks.checkNotNull(editText7);
                editText7.setInputType(0);
                EditText editText8 = browserFragment5.urlField;
                NullChecks.checkNotNull(editText8);
                editText8.setOnKeyListener(new UrlBarKeyListener(browserFragment5));
                InAppBrowserCapability browserFragment6 = browserFragment;
                relativeLayout.addView(buildCloseButton(browserFragment6.leftToRight ? 1 : 5));
                RelativeLayout relativeLayout3 = new RelativeLayout(browserFragment6.activity);
                String str5 = browserFragment6.footerColor;
                relativeLayout3.setBackgroundColor(str5 != "" ? Color.parseColor(str5) : -3355444);
                int iDpToPx10 = dpToPx(44);
                RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-1, iDpToPx10);
                layoutParams5.addRule(12, -1);
                relativeLayout3.setLayoutParams(layoutParams5);
                if (browserFragment6.closeButtonCaption != "") {
                    int iDpToPx11 = dpToPx(8);
                    int iDpToPx12 = dpToPx(8);
                    int iDpToPx13 = dpToPx(8);
                    int iDpToPx14 = dpToPx(8);
                    relativeLayout3.setPadding(iDpToPx11, iDpToPx12, iDpToPx13, iDpToPx14);
                }
                relativeLayout3.setHorizontalGravity(8388611);
                relativeLayout3.setVerticalGravity(80);
                relativeLayout3.addView(buildCloseButton(7));
                WebView webView = new WebView(browserFragment6.activity);
                webView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                browserFragment6.webView = webView;
                WebView webView2 = browserFragment6.webView;
                NullChecks.checkNotNull(webView2);
                webView2.setId(6);
                WebView webView3 = browserFragment6.webView;
                NullChecks.checkNotNull(webView3);
                WebView webView4 = (WebView) this.context;
                NullChecks.checkNotNull(webView4);
                webView3.setWebChromeClient(new BrowserChromeClient(browserFragment6, webView4));
                EditText editText9 = browserFragment6.urlField;
                NullChecks.checkNotNull(editText9);
                String str6 = browserFragment6.beforeLoad;
                browserFragment6.webViewClient = new BrowserWebViewClient(editText9, str6, browserFragment6);
                WebView webView5 = browserFragment6.webView;
                NullChecks.checkNotNull(webView5);
                BrowserWebViewClient browserWebViewClient = browserFragment6.webViewClient;
                NullChecks.checkNotNull(browserWebViewClient);
                webView5.setWebViewClient(browserWebViewClient);
                WebView webView6 = browserFragment6.webView;
                NullChecks.checkNotNull(webView6);
                WebSettings settings = webView6.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setBuiltInZoomControls(browserFragment6.zoomControls);
                settings.setMediaPlaybackRequiresUserGesture(browserFragment6.mediaPlaybackRequiresUserGesture);
                WebView webView7 = browserFragment6.webView;
                NullChecks.checkNotNull(webView7);
                webView7.addJavascriptInterface(new BrowserJsInterface(browserFragment6), "native_iab");
                HashMap map = PreferenceCache.cache;
                String strY = Preferences.getString("OverrideUserAgent", null);
                String strY2 = Preferences.getString("AppendUserAgent", null);
                if (strY != null) {
                    settings.setUserAgentString(strY);
                }
                if (strY2 != null) {
                    String userAgentString = settings.getUserAgentString();
                    settings.setUserAgentString(userAgentString + strY2);
                }
                Intent intent3 = browserFragment6.activity.getIntent();
                NullChecks.checkNotNull(intent3);
                BaseBundle extras = intent3.getExtras();
                if (extras != null ? extras.getBoolean("InAppBrowserStorageEnabled", true) : true) {
                    settings.setDatabaseEnabled(true);
                }
                settings.setDomStorageEnabled(true);
                if (browserFragment6.clearAllCache) {
                    CookieManager.getInstance().removeAllCookies(null);
                } else if (browserFragment6.clearSessionCache) {
                    CookieManager.getInstance().removeSessionCookies(null);
                }
                InAppBrowserCapability browserFragment7 = browserFragment;
                CookieManager.getInstance().setAcceptThirdPartyCookies(browserFragment7.webView, true);
                WebView webViewLoadUrl = browserFragment7.webView;
                NullChecks.checkNotNull(webViewLoadUrl);
                String str7 = (String) this.argument;
                NullChecks.checkNotNull(str7);
                webViewLoadUrl.loadUrl(str7);
                InAppBrowserCapability browserFragment8 = browserFragment;
                View viewById = browserFragment8.webView;
                NullChecks.checkNotNull(viewById);
                viewById.setId(6);
                InAppBrowserCapability browserFragment9 = browserFragment;
                WebView webView8 = browserFragment9.webView;
                NullChecks.checkNotNull(webView8);
                webView8.getSettings().setLoadWithOverviewMode(true);
                InAppBrowserCapability browserFragment10 = browserFragment;
                WebView webView9 = browserFragment10.webView;
                NullChecks.checkNotNull(webView9);
                webView9.getSettings().setUseWideViewPort(browserFragment10.useWideViewPort);
                InAppBrowserCapability browserFragment11 = browserFragment;
                WebView webView10 = browserFragment11.webView;
                NullChecks.checkNotNull(webView10);
                webView10.getSettings().setSupportMultipleWindows(true);
                InAppBrowserCapability browserFragment12 = browserFragment;
                View viewById2 = browserFragment12.webView;
                NullChecks.checkNotNull(viewById2);
                viewById2.requestFocus();
                InAppBrowserCapability browserFragment13 = browserFragment;
                View viewById3 = browserFragment13.webView;
                NullChecks.checkNotNull(viewById3);
                viewById3.requestFocusFromTouch();
                relativeLayout2.addView(imageButton);
                relativeLayout2.addView(imageButton2);
                InAppBrowserCapability browserFragment14 = browserFragment;
                if (!browserFragment14.hideNavigationButtons) {
                    relativeLayout.addView(relativeLayout2);
                }
                InAppBrowserCapability browserFragment15 = browserFragment;
                if (!browserFragment15.hideUrlBar) {
                    relativeLayout.addView(browserFragment15.urlField);
                }
                InAppBrowserCapability browserFragment16 = browserFragment;
                if (browserFragment16.showToolbar) {
                    linearLayout.addView(relativeLayout);
                }
                RelativeLayout relativeLayout4 = new RelativeLayout(browserFragment16.activity);
                InAppBrowserCapability browserFragment17 = browserFragment;
                relativeLayout4.addView(browserFragment17.webView);
                linearLayout.addView(relativeLayout4);
                InAppBrowserCapability browserFragment18 = browserFragment;
                if (browserFragment18.showFooter) {
                    relativeLayout4.addView(relativeLayout3);
                }
                WindowManager.LayoutParams layoutParams6 = new WindowManager.LayoutParams();
                Dialog dialog6 = browserFragment18.dialog;
                NullChecks.checkNotNull(dialog6);
                Window window3 = dialog6.getWindow();
                NullChecks.checkNotNull(window3);
                layoutParams6.copyFrom(window3.getAttributes());
                layoutParams6.width = -1;
                layoutParams6.height = -1;
                InAppBrowserCapability browserFragment19 = browserFragment;
                Dialog dialog7 = browserFragment19.dialog;
                if (dialog7 != null) {
                    dialog7.setContentView(linearLayout);
                    Dialog dialog8 = browserFragment19.dialog;
                    NullChecks.checkNotNull(dialog8);
                    dialog8.show();
                    Dialog dialog9 = browserFragment19.dialog;
                    NullChecks.checkNotNull(dialog9);
                    Window window4 = dialog9.getWindow();
                    NullChecks.checkNotNull(window4);
                    window4.setAttributes(layoutParams6);
                }
                InAppBrowserCapability browserFragment20 = browserFragment;
                if (browserFragment20.hidden) {
                    Dialog dialog10 = browserFragment20.dialog;
                    if (dialog10 != null) {
                        dialog10.hide();
                    }
                }
                return;
            }

            case 8: {
                MeasurementContext measurementContext = ((EventProcessor) this.source).service.storage;
                EventService.checkInitialized(measurementContext);
                measurementContext.assertOnWorker();
                measurementContext.assertInitialized();
                String str = (String) this.argument;
                Checks.checkNotEmpty(str);
                Checks.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                Bundle bundle = (Bundle) this.context;
                MeasurementCore core = (MeasurementCore) measurementContext.core;
                EventParams eventParams;
                if (bundle == null || bundle.isEmpty()) {
                    eventParams = new EventParams(new Bundle());
                } else {
                    Bundle bundle2 = new Bundle(bundle);
                    Iterator it = bundle2.keySet().iterator();
                    while (it.hasNext()) {
                        String str2 = (String) it.next();
                        if (str2 == null) {
                            Logger nameLogger = core.logger;
                            MeasurementCore.checkInitialized(nameLogger);
                            nameLogger.error.log("Param name can't be null");
                            it.remove();
                        } else {
                            ValueConverter converter = core.converter;
                            MeasurementCore.checkCreated(converter);
                            Object normalized = converter.normalizeParamValue(bundle2.get(str2), str2);
                            if (normalized == null) {
                                Logger valueLogger = core.logger;
                                MeasurementCore.checkInitialized(valueLogger);
                                String paramName = core.formatter.paramName(str2);
                                valueLogger.warning.logWithArg(paramName, "Param value can't be null");
                                it.remove();
                            } else {
                                ValueConverter converter2 = core.converter;
                                MeasurementCore.checkCreated(converter2);
                                converter2.putParamValue(bundle2, str2, normalized);
                            }
                        }
                    }
                    eventParams = new EventParams(bundle2);
                }
                EventUtils eventUtils = measurementContext.eventUtils();
                e1_2 paramsBuilder = f1_2.E();
                paramsBuilder.d();
                f1_2.B(0L, (f1_2) paramsBuilder.b);
                BaseBundle baseBundle = eventParams.bundle;
                for (String str3 : baseBundle.keySet()) {
                    h1_2 paramBuilder = i1_2.F();
                    paramBuilder.g(str3);
                    Object value = baseBundle.get(str3);
                    Checks.checkNotNull(value);
                    eventUtils.setParamValue(paramBuilder, value);
                    paramsBuilder.f(paramBuilder);
                }
                byte[] data = ((f1_2) paramsBuilder.b()).c();
                Logger logger = measurementContext.logger();
                String appIdLabel = core.formatter.appId(str);
                Integer dataSize = Integer.valueOf(data.length);
                logger.verbose.logWithArgs("Saving default event parameters, appId, data size", appIdLabel, dataSize);
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", str);
                contentValues.put("parameters", data);
                try {
                    if (measurementContext.database().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1) {
                        measurementContext.logger().error.logWithArg(Logger.appIdLabel(str), "Failed to insert default event parameters (got -1). appId");
                        return;
                    }
                    return;
                } catch (SQLiteException e3) {
                    Logger errorLogger = measurementContext.logger();
                    AppIdLabel label = Logger.appIdLabel(str);
                    errorLogger.error.logWithArgs("Error storing default event parameters. appId", label, e3);
                    return;
                }
            }

            case 9: {
                EventProcessor eventProcessor = (EventProcessor) this.context;
                eventProcessor.service.ensureStarted();
                ConditionalUserProperty conditionalProperty = (ConditionalUserProperty) this.source;
                Object value = conditionalProperty.userProperty.value();
                ClientInfo clientInfo = (ClientInfo) this.argument;
                if (value == null) {
                    eventProcessor.service.clearConditionalProperty(conditionalProperty, clientInfo);
                    return;
                } else {
                    eventProcessor.service.setConditionalProperty(conditionalProperty, clientInfo);
                    return;
                }
            }
            case 10: {
                EventProcessor eventProcessor = (EventProcessor) this.context;
                eventProcessor.service.ensureStarted();
                eventProcessor.service.logEvent((MeasurementEvent) this.source, (String) this.argument);
                return;
            }
            case 11: {
                EventProcessor eventProcessor = (EventProcessor) this.context;
                MeasurementEvent event = (MeasurementEvent) this.source;
                String str4 = event.name;
                boolean zEquals = "_cmp".equals(str4);
                EventService eventService = eventProcessor.service;
                if (zEquals) {
                    EventParams params = event.params;
                    if (params != null) {
                        BaseBundle paramBundle = params.bundle;
                        if (paramBundle.size() != 0) {
                            String string = paramBundle.getString("_cis");
                            if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                                Logger filterLogger = eventService.logger();
                                String string2 = event.toString();
                                filterLogger.debug.logWithArg(string2, "Event has been filtered ");
                                String str5 = event.origin;
                                long timestamp = event.timestamp;
                                EventParams eventParams = event.params;
                                event = new MeasurementEvent("_cmpx", eventParams, str5, timestamp);
                            }
                        }
                    }
                }
                String str6 = event.name;
                EesConfigStore configStore = eventService.configStore;
                EventUtils eventUtils = eventService.eventUtils;
                EventService.checkInitialized(configStore);
                ClientInfo clientInfo = (ClientInfo) this.argument;
                String str7 = clientInfo.packageName;
                if (!TextUtils.isEmpty(str7)) {
                    P0_2 eesConfig = (P0_2) configStore.configs.get(str7);
                    if (eesConfig != null && eesConfig.r() != 0) {
                        w_2 evaluator = null;
                        eventService.logger().verbose.logWithArg(clientInfo.packageName, "EES config found for");
                        EesConfigStore configStore2 = eventService.configStore;
                        EventService.checkInitialized(configStore2);
                        String str8 = clientInfo.packageName;
                        if (!TextUtils.isEmpty(str8)) {
                            evaluator = (w_2) configStore2.cache.lookup(str8);
                        }
                        if (evaluator == null) {
                            eventService.logger().verbose.logWithArg(str8, "EES not loaded for");
                            eventProcessor.processEvent(event, clientInfo);
                            return;
                        }
                        boolean applied = false;
                        try {
                            EventService.checkInitialized(eventUtils);
                            Bundle bundle5 = event.params.toBundle();
                            HashMap paramMap = EventUtils.toMap(bundle5, true);
                            String mappedName = EventRules.map(str6, EventRules.sourceNames, EventRules.targetNames);
                            if (mappedName == null) {
                                mappedName = str6;
                            }
                            com.google.android.gms.internal.measurement.d eesEvent = new com.google.android.gms.internal.measurement.d(mappedName, event.timestamp, paramMap);
                            applied = evaluator.b(eesEvent);
                        } catch (com.google.android.gms.internal.measurement.L_2 e4) {
                            eventService.logger().error.logWithArgs("EES error. appId, eventName", clientInfo.appId, str6);
                        }
                        if (!applied) {
                            eventService.logger().verbose.logWithArg(str6, "EES was not applied to event");
                            eventProcessor.processEvent(event, clientInfo);
                            return;
                        } else {
                            com.google.android.gms.internal.measurement.c_2 eesState = evaluator.c;
                            if (eesState.b.equals(eesState.a)) {
                                eventProcessor.processEvent(event, clientInfo);
                            } else {
                                eventService.logger().verbose.logWithArg(str6, "EES edited event");
                                EventService.checkInitialized(eventUtils);
                                eventProcessor.processEvent(EventUtils.toEvent(eesState.b), clientInfo);
                            }
                            if (!evaluator.c.c.isEmpty()) {
                                Iterator it2 = eesState.c.iterator();
                                while (it2.hasNext()) {
                                    com.google.android.gms.internal.measurement.d createdEvent = (com.google.android.gms.internal.measurement.d) it2.next();
                                    Logger createdLogger = eventService.logger();
                                    String str9 = createdEvent.a;
                                    createdLogger.verbose.logWithArg(str9, "EES logging created event");
                                    EventService.checkInitialized(eventUtils);
                                    eventProcessor.processEvent(EventUtils.toEvent(createdEvent), clientInfo);
                                }
                                return;
                            }
                            return;
                        }
                    }
                }
                eventProcessor.processEvent(event, clientInfo);
                return;
            }
            case 12: {
                EventProcessor eventProcessor = (EventProcessor) this.context;
                eventProcessor.service.ensureStarted();
                ConsentUpdate consentUpdate = (ConsentUpdate) this.source;
                Object value = consentUpdate.value();
                ClientInfo clientInfo = (ClientInfo) this.argument;
                if (value == null) {
                    eventProcessor.service.clearUserProperty(consentUpdate.name, clientInfo);
                    return;
                }
                eventProcessor.service.setUserProperty(consentUpdate, clientInfo);
                return;
            }

            case 13: {
                // Performs the request and always reports the outcome through deliverResponse.
                MeasurementCore core = (MeasurementCore) ((MeasurementHost) this.context).core;
                LifecycleComponent worker = core.worker;
                MeasurementCore.checkInitialized(worker);
                worker.checkOnWorkerThread();
                Map<String, List<String>> map = null;
                HttpURLConnection httpURLConnection = null;
                int responseCode = 0;
                byte[] body;
                try {
                    URL url = (URL) this.source;
                    synchronized (Q_2.class) {
                    }
                    URLConnection urlConnection = url.openConnection();
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    HttpURLConnection connection = (HttpURLConnection) urlConnection;
                    connection.setDefaultUseCaches(false);
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(61000);
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    httpURLConnection = connection;
                    responseCode = httpURLConnection.getResponseCode();
                    map = httpURLConnection.getHeaderFields();
                    body = MeasurementHost.readResponse(httpURLConnection);
                } catch (IOException e) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    deliverResponse(responseCode, e, null, map);
                    return;
                } catch (Throwable th) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    deliverResponse(responseCode, null, null, map);
                    throw th;
                }
                httpURLConnection.disconnect();
                deliverResponse(responseCode, null, body, map);
                return;
            }

            case 14: {
                ClientInfo clientInfo = (ClientInfo) this.source;
                X_2 receiver = (X_2) this.argument;
                SessionService sessionService = (SessionService) this.context;
                String id = null;
                try {
                    if (sessionService.preferences().consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        IMeasurementService service = sessionService.service;
                        if (service == null) {
                            sessionService.logger().error.log("Failed to get app instance id");
                            return;
                        }
                        Checks.checkNotNull(clientInfo);
                        id = service.getAppInstanceId(clientInfo);
                        if (id != null) {
                            sessionService.identity().setAppInstanceId(id);
                            sessionService.preferences().appInstanceId.set(id);
                        }
                        sessionService.onServiceCallDone();
                    } else {
                        sessionService.logger().info.log("Analytics storage consent denied; will not get app instance id");
                        sessionService.identity().setAppInstanceId(null);
                        sessionService.preferences().appInstanceId.set(null);
                    }
                } catch (RemoteException remoteException2) {
                    sessionService.logger().error.logWithArg(remoteException2, "Failed to get app instance id");
                } finally {
                    // The receiver always gets an answer, null when no id was obtained.
                    sessionService.results().sendString(id, receiver);
                }
                return;
            }
            case 15: {
                fetchAppInstanceId();
                return;
            }
            case 16: {
                ClientInfo clientInfo = (ClientInfo) this.source;
                SessionService sessionService = (SessionService) this.context;
                IMeasurementService service = sessionService.service;
                if (service == null) {
                    sessionService.logger().error.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    Checks.checkNotNull(clientInfo);
                    service.setDefaultEventParameters((Bundle) this.argument, clientInfo);
                    return;
                } catch (RemoteException remoteException3) {
                    sessionService.logger().error.logWithArg(remoteException3, "Failed to send default event parameters to service");
                    return;
                }
            }

            default: {
                AppServiceBridge appMeasurementJobService = (AppServiceBridge) this.source;
                ((Logger) this.argument).verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobHost) appMeasurementJobService.context).finishJob((JobParameters) this.context);
                return;
            }
        }
    }


}
