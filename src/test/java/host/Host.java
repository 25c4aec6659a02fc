package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import app.browser.input.BrowserJsInterface;

import com.mellezo.app.MainActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowJsResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part: starts the app as Android would, hands it each line as the page, the user or
 * the system would, and keeps (and prints) what the app shows the host. It holds no logic of the
 * app. External storage is mounted at SDCARD, as on a device, which has an ANDROID_ID. Words:
 * <pre>
 * {json}                    the page posts this text to native.postMessage (broken JSON too);
 *                           $requestId in it is the requestId of the last request the page got
 * ready STATE               the page answers its pending document.readyState queries
 * key CODE                  the user presses a key (a number or a KeyEvent name: BACK, VOLUME_UP, ENTER);
 *                           it goes to the in-app browser's dialog while that shows
 * intercept CODE on|off     MainActivity.setKeyIntercepted
 * alert|confirm|prompt TEXT the page raises a dialog (prompt: TEXT|DEFAULT)
 * button positive|negative  the user taps a button of the dialog on screen
 * button back|forward|close the user taps that toolbar button of the in-app browser's dialog
 * back | cancel             the user presses back on, or cancels, the dialog on screen
 * type TEXT                 the user taps the dialog's text field and types TEXT into it
 * choose [multiple]         the page's file input opens a chooser
 * result ok|canceled [URI..] [KEY=VALUE..]  the system answers the activity started last
 * result ok FILE [KEY=VALUE..]  a camera started with EXTRA_OUTPUT writes FILE there, then answers
 * grant | deny              the system answers the last permission request (and keeps the answer)
 * intent [URI] [KEY=VALUE..] a new intent (a data URI, extras) reaches the app
 * launch [URI] [KEY=VALUE..] (first line of a script) the app is launched from this intent
 * start|stop|pause|resume|destroy   lifecycle
 * pageload                  the WebView finishes loading its page (start, history entry, finish); the
 *                           in-app browser's WebView while its dialog is open
 * wait [MS]                 background work runs for MS milliseconds (500)
 * http METHOD PORT PATH [BODY]  an HTTP client sends a request to localhost:PORT; its answer
 *                           (status, headers, body) is shown when it comes
 * alarms                    AlarmManager fires the scheduled alarms that are due (sends their intents)
 * tap                       the user taps the last posted notification (its content intent)
 * focus                     the page's input takes focus (the WebView becomes the focused view)
 * keyboard DP               the soft keyboard opens DP dp high at the window's bottom (0 closes it)
 * link URL [GET|POST]       the in-app browser's page follows a link (its client may hold it)
 * iab TEXT                  the in-app browser's page calls native_iab.postMessage(TEXT)
 * loaderror CODE TEXT       the in-app browser's main-frame load fails with CODE and TEXT
 * </pre>
 * The system's default notification sound plays (each play is shown); scheduled alarms, posted
 * notifications and the status bar (colour, light bars) are shown whenever they change.
 */
public final class Host {
    /**
     * The host started last. The static show and waiting report to it, and do nothing before any
     * start.
     */
    private static Host current;
    /** The external storage directory (a device's /sdcard). */
    public static final File SDCARD = new File(System.getProperty("java.io.tmpdir"), "sdcard");
    /**
     * Warnings under these framework tags are never shown as log lines.
     */
    private static final List<String> FRAMEWORK_TAGS = Arrays.asList("OverlayConfig", "WindowOnBackDispatcher", "PackageParser");

    private final PrintStream echo;
    public final List<String> shown = new ArrayList<>();
    /**
     * Pending page queries, each a {script, callback} pair, kept until a "ready" line answers
     * them.
     */
    private final List<Object[]> waiting = new ArrayList<>();
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    private Dialog lastDialog;
    private String lastDialogState;
    private final List<Intent> startedForResult = new ArrayList<>();
    private final List<Intent> permissionRequests = new ArrayList<>();
    /**
     * How far ShadowLog's list has been shown, so a log line is never shown twice.
     */
    private int logIndex;
    /**
     * The answer object of the page dialog on screen. It is cleared once the dialog answers, so
     * settle reports a cancel only once.
     */
    private JsPromptResult pageDialog;
    /**
     * The last requestId seen in a js: line replaces $requestId in the JSON the page posts.
     */
    private static final Pattern REQUEST_ID = Pattern.compile("\"requestId\":\"([^\"]*)\"");
    private String requestId = "";
    /**
     * Concurrent because HttpClient completes on its own threads; settle drains the queue on the
     * test thread.
     */
    private final Queue<String> httpAnswers = new ConcurrentLinkedQueue<>();
    /**
     * The last shown text of each state; a new line is shown only when the text differs.
     */
    private String alarmsShown = "[]";
    private String notificationsShown = "[]";
    private String statusBarShown;
    /**
     * Uptime of the last play shown. -1 lets the first play show.
     */
    private long soundShownAt = -1;

    private Host(PrintStream echo) {
        this.echo = echo;
    }

    /** Starts MainActivity (launcher intent, optionally with a data URI and extras) and brings it to resumed. */
    public static Host start(PrintStream echo, String... launch) {
        Host host = new Host(echo);
        // Set before the activity is built, so whatever it shows while being created reaches this
        // host.
        current = host;
        // External storage is mounted at a fixed place, as on a device: sdcard in the temp directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(SDCARD.toPath());
        SDCARD.mkdirs();
        // Only built, not created: storage, sound, receivers and ANDROID_ID are in place before
        // setup runs onCreate.
        host.controller = Robolectric.buildActivity(MainActivity.class, intent(launch));
        host.activity = host.controller.get();
        // The device's default notification sound (300 ms, each play shown as it starts), on the
        // ring stream at Android's default volume.
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // 300 ms long and prepared after 0 ms.
        ShadowMediaPlayer.MediaInfo soundInfo = new ShadowMediaPlayer.MediaInfo(300, 0);
        // The event sits 1 ms in, just after a play starts.
        soundInfo.scheduleEventAtOffset(1, (player, shadow) -> {
            // Robolectric runs a player's first event twice at the same moment: shown once.
            if (SystemClock.uptimeMillis() != host.soundShownAt) {
                host.soundShownAt = SystemClock.uptimeMillis();
                show("sound: " + sound);
            }
        });
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.toString()), soundInfo);
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        host.registerManifestReceivers();
        // Every device has an ANDROID_ID (16 hex digits); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c21e7b04d68");
        // setup brings the activity through create, start and resume and makes it visible.
        host.controller.setup();
        // The bar after startup is the baseline; only later changes are shown.
        host.statusBarShown = host.statusBar();
        host.settle();
        return host;
    }

    /** Broadcasts reach the receivers the manifest declares, as on Android (Robolectric registers
     *  none from a resource APK). */
    private void registerManifestReceivers() {
        Context app = RuntimeEnvironment.getApplication();
        try {
            // Each declared receiver needs a no-argument constructor. A class that cannot be made
            // stops start with IllegalStateException.
            for (ActivityInfo receiver : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers) {
                BroadcastReceiver instance = (BroadcastReceiver) Class.forName(receiver.name).getDeclaredConstructor().newInstance();
                app.registerReceiver(instance, new IntentFilter(), Context.RECEIVER_NOT_EXPORTED);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void show(String line) {
        if (current != null) {
            current.shown.add(line);
            // Only js: lines update requestId. A line the page posts is not scanned.
            Matcher id = REQUEST_ID.matcher(line);
            if (line.startsWith("js: ") && id.find()) {
                current.requestId = id.group(1);
            }
            if (current.echo != null) {
                current.echo.println(line);
            }
        }
    }

    static void waiting(String script, ValueCallback<String> callback) {
        if (current != null) {
            current.waiting.add(new Object[] {script, callback});
        }
    }

    /** Hands the lines to the app, one by one; returns what the app showed the host for them. */
    public List<String> run(String... lines) {
        // Lines shown before this call are left out of the returned list.
        int from = shown.size();
        for (String line : lines) {
            String trimmed = line.trim();
            // Blank and # lines are neither echoed nor run, and no settle follows them.
            if (!trimmed.isEmpty() && !trimmed.startsWith("#")) {
                if (echo != null) {
                    echo.println("> " + trimmed);
                }
                step(trimmed);
                // Settling after each line shows its effects before the next line runs.
                settle();
            }
        }
        return new ArrayList<>(shown.subList(from, shown.size()));
    }

    private void step(String line) {
        if (line.startsWith("{")) {
            Object bridge = shadowOf(webView()).getJavascriptInterface("native");
            ((webview.bridge.ScriptMessageReceiver) bridge).postMessage(line.replace("$requestId", requestId));
            return;
        }
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "ready":
                // The state is answered as a JSON string, quotes included: "complete" becomes
                // "\"complete\"".
                answer("document.readyState", "\"" + rest + "\"");
                break;
            case "key":
                int code = keyCode(rest);
                // While the in-app browser's dialog shows, keys go to it rather than to the
                // activity.
                Window.Callback window = openDialog() != null && openDialog().isShowing() ? openDialog() : activity;
                boolean down = window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                boolean up = window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                // A key counts as handled if either its down or its up event was consumed.
                show("key " + rest + ": " + (down || up ? "handled" : "not handled"));
                break;
            case "intercept":
                String[] parts = rest.split("\\s+");
                try {
                    // Without a second word the key is intercepted; any word but "on" turns it
                    // off.
                    activity.setKeyIntercepted(keyCode(parts[0]), parts.length < 2 || parts[1].equals("on"));
                } catch (IllegalArgumentException e) {
                    show("refused: " + e.getMessage());
                }
                break;
            case "alert":
                chrome().onJsAlert(webView(), "", rest, jsResult());
                break;
            case "confirm":
                chrome().onJsConfirm(webView(), "", rest, jsResult());
                break;
            case "prompt":
                // The split is at the first |: "Name?|Ann" gives the message Name? and the default
                // Ann. Without a | the default is empty.
                String[] prompt = rest.split("\\|", 2);
                chrome().onJsPrompt(webView(), "", prompt[0], prompt.length > 1 ? prompt[1] : "", (JsPromptResult) jsResult());
                break;
            case "button":
                if (openDialog() != null) {
                    // In-app browser buttons are matched by the content description "<rest>
                    // Button", case ignored; only shown views count.
                    View button = find(openDialog().getWindow().getDecorView(),
                            v -> v.isShown() && (rest + " Button").equalsIgnoreCase(String.valueOf(v.getContentDescription())));
                    if (button == null) {
                        show("host: no " + rest + " button on screen");
                    } else {
                        button.performClick();
                    }
                    break;
                }
                // Any word but negative or neutral means the positive button.
                int which = rest.equals("negative") ? AlertDialog.BUTTON_NEGATIVE
                        : rest.equals("neutral") ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_POSITIVE;
                Dialog latest = ShadowDialog.getLatestDialog();
                View button = latest instanceof AlertDialog ? ((AlertDialog) latest).getButton(which) : null;
                if (button == null || !button.isShown()) {
                    show("host: no " + rest + " button on screen");
                } else {
                    button.performClick();
                }
                break;
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Down then up, as a real back press, so the dialog handles back as it would on a
                // device.
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "cancel":
                ShadowDialog.getLatestDialog().cancel();
                break;
            case "type":
                View field = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof EditText && v.isShown());
                if (field == null) {
                    show("host: no text field on screen");
                } else {
                    field.requestFocus();
                    ((EditText) field).setText(rest);
                }
                break;
            case "choose":
                chrome().onShowFileChooser(webView(), uris -> show("page files: " + Arrays.toString(uris)), chooser(rest.equals("multiple")));
                break;
            case "result":
                result(rest.split("\\s+"));
                break;
            case "grant":
            case "deny":
                answerPermissions(words[0].equals("grant"));
                break;
            case "intent":
                // A new intent is parsed the same way as the launch intent.
                controller.newIntent(intent(rest.split("\\s+")));
                break;
            case "start":
                controller.start();
                break;
            case "stop":
                controller.stop();
                break;
            case "pause":
                controller.pause();
                break;
            case "resume":
                controller.resume();
                break;
            case "destroy":
                controller.destroy();
                break;
            case "pageload":
                // With the in-app browser open, its WebView loads instead of the app's.
                WebView view = openDialog() == null ? webView() : browserView();
                String url = view.getUrl();
                shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
                // A finished load is an entry of the WebView's history (going back or forward is not a new one).
                WebHistoryItem entry = view.copyBackForwardList().getCurrentItem();
                if (entry == null || !url.equals(entry.getUrl())) {
                    shadowOf(view).pushEntryToHistory(url);
                }
                shadowOf(view).getWebViewClient().onPageFinished(view, url);
                break;
            case "link":
            case "iab":
            case "loaderror":
                if (openDialog() == null) {
                    show("host: no in-app browser open");
                } else {
                    browserPage(words[0], rest, browserView());
                }
                break;
            case "wait":
                // This is real time, so background threads get the milliseconds. The main looper
                // advances 10 ms with each 10 ms sleep.
                long end = System.currentTimeMillis() + (rest.isEmpty() ? 500 : Long.parseLong(rest));
                while (System.currentTimeMillis() < end) {
                    sleep();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                }
                break;
            case "http":
                http(rest.split("\\s+", 4));
                break;
            case "alarms":
                ShadowAlarmManager alarms = shadowOf(alarmManager());
                for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                    // Types 0 and 1 (RTC_WAKEUP, RTC) are due by wall-clock time. Types 2 and 3
                    // (elapsed) are due by elapsedRealtime.
                    long now = alarm.getType() <= AlarmManager.RTC ? ShadowSystem.currentTimeMillis() : SystemClock.elapsedRealtime();
                    if (alarm.getTriggerAtMs() <= now) {
                        alarms.fireAlarm(alarm);
                    }
                }
                break;
            case "tap":
                StatusBarNotification[] posted = shadowOf(notificationManager()).getActiveNotifications();
                if (posted.length == 0) {
                    show("host: no notification to tap");
                    break;
                }
                // The last of the active notifications is the one tapped.
                StatusBarNotification tapped = posted[posted.length - 1];
                try {
                    tapped.getNotification().contentIntent.send();
                } catch (android.app.PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
                // An auto-cancel notification is removed on tap, as the system does.
                if ((tapped.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    notificationManager().cancel(tapped.getTag(), tapped.getId());
                }
                // MainActivity (singleTask) is running: Android hands it the intent as a new one.
                controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                break;
            case "focus":
                // Robolectric's activity answers getCurrentFocus from what is set here.
                shadowOf(activity).setCurrentFocus(webView());
                break;
            case "keyboard":
                // The keyboard covers the window's bottom: the display frame left visible shrinks,
                // and the window is laid out again.
                int height = activity.getWindowManager().getCurrentWindowMetrics().getBounds().height();
                // dp becomes pixels: 300 dp at density 2.0 is 600 px.
                int keyboard = Math.round(Integer.parseInt(rest) * activity.getResources().getDisplayMetrics().density);
                shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height - keyboard);
                activity.getWindow().getDecorView().requestLayout();
                // One frame delay lets the layout pass run, so the app sees the smaller frame.
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
                break;
            default:
                show("host: unknown word " + words[0]);
        }
    }

    private WebView webView() {
        return activity.appView;
    }

    /** The dialog that is open (shown or hidden) when it is not an AlertDialog: the in-app browser's. */
    private static Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // AlertDialogs (the page's dialogs) and dismissed dialogs do not count. A hidden one still
        // does.
        return dialog == null || dialog instanceof AlertDialog || shadowOf(dialog).hasBeenDismissed() ? null : dialog;
    }

    /** The in-app browser's WebView (its dialog is open). */
    private static WebView browserView() {
        return (WebView) find(openDialog().getWindow().getDecorView(), v -> v instanceof WebView);
    }

    /** The browser's page: follows a link (the WebView asks its client first, as the system's does,
     *  and loads it unless the client takes it), posts to native_iab, or its main-frame load fails. */
    private static void browserPage(String word, String rest, WebView view) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        String[] args = rest.split("\\s+", 2);
        switch (word) {
            case "link":
                // The method is upper-cased: "post" becomes POST. Without one it is GET.
                if (!client.shouldOverrideUrlLoading(view, mainFrameRequest(args[0], args.length > 1 ? args[1].toUpperCase() : "GET"))) {
                    view.loadUrl(args[0]);
                }
                break;
            case "iab":
                ((BrowserJsInterface) shadowOf(view).getJavascriptInterface("native_iab")).postMessage(rest);
                break;
            default:
                client.onReceivedError(view, mainFrameRequest(view.getUrl(), "GET"), new WebResourceError() {
                    // CODE is parsed only when the client asks for it, so a non-number fails
                    // inside onReceivedError.
                    public int getErrorCode() { return Integer.parseInt(args[0]); }
                    public CharSequence getDescription() { return args.length > 1 ? args[1] : ""; }
                });
        }
    }

    private static WebResourceRequest mainFrameRequest(String url, String method) {
        // Every request here is for the main frame, is not a redirect, has a gesture and carries
        // no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private String statusBar() {
        Window window = activity.getWindow();
        // Only the light-status-bars bit is kept.
        int light = window.getInsetsController().getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        // The colour is printed as eight hex digits of ARGB: 0xFF336699 gives #FF336699.
        return String.format("#%08X, light bars %b", window.getStatusBarColor(), light != 0);
    }

    private WebChromeClient chrome() {
        return shadowOf(webView()).getWebChromeClient();
    }

    private static int keyCode(String name) {
        // Whole numbers, negative included, pass through as they are. Names get a KEYCODE_ prefix:
        // BACK becomes KEYCODE_BACK.
        return name.matches("-?\\d+") ? Integer.parseInt(name) : KeyEvent.keyCodeFromString("KEYCODE_" + name);
    }

    /** The page's answer object for a dialog: the page is told what the dialog answered. */
    private JsResult jsResult() {
        // A JsPromptResult also serves alert and confirm. Their string result stays null, hence
        // "confirmed null".
        pageDialog = new JsPromptResult(result -> {
            show("page dialog: confirmed " + pageDialog.getStringResult());
            // Cleared so that settle does not also report a cancel for this dialog.
            pageDialog = null;
        });
        return pageDialog;
    }

    private static WebChromeClient.FileChooserParams chooser(final boolean multiple) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return multiple ? MODE_OPEN_MULTIPLE : MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            }
        };
    }

    private static boolean isExtra(String word) {
        return word.matches("[A-Za-z_][\\w.]*=.*");
    }

    /** An intent as the system hands it: ACTION_VIEW with the data URI if one is given, else
     *  ACTION_MAIN; each KEY=VALUE word is a string extra. */
    private static Intent intent(String... words) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        for (String word : words) {
            if (isExtra(word)) {
                String[] pair = word.split("=", 2);
                // Only the first = splits: "a=b=c" gives key a and value b=c.
                intent.putExtra(pair[0], pair[1]);
            } else if (!word.isEmpty()) {
                // Each non-extra word sets the data, so the last such word wins.
                intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(word));
            }
        }
        return intent;
    }

    /** The activity's result: one URI as its data, several as clip data, KEY=VALUE words as extras.
     *  A finished activity always hands an intent with RESULT_OK; a cancel with nothing gives none. */
    private void result(String[] words) {
        // Answers the activity started for result last; earlier ones stay queued. With none
        // waiting, remove(-1) throws.
        Intent started = startedForResult.remove(startedForResult.size() - 1);
        int code = words[0].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        // A camera given EXTRA_OUTPUT writes FILE (a path) there through the app's provider, not as data.
        Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is written only on ok, and only when the second word is a path rather than an
        // extra.
        if (output != null && code == Activity.RESULT_OK && words.length > 1 && !isExtra(words[1])) {
            try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                Files.copy(Paths.get(words[1]), out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Drops the file word: ["ok", "/tmp/a.jpg", "X=1"] becomes ["ok", "X=1"].
            words[1] = words[0];
            words = Arrays.copyOfRange(words, 1, words.length);
        }
        List<String> uris = new ArrayList<>();
        // A bare "canceled" gives null data; any URI or extra after it gives an intent.
        Intent data = code == Activity.RESULT_OK || words.length > 1 ? new Intent() : null;
        for (int i = 1; i < words.length; i++) {
            if (isExtra(words[i])) {
                String[] pair = words[i].split("=", 2);
                data.putExtra(pair[0], pair[1]);
            } else {
                uris.add(words[i]);
            }
        }
        if (uris.size() == 1) {
            data.setData(Uri.parse(uris.get(0)));
        } else if (uris.size() > 1) {
            // Several URIs go as clip data with an empty label, and no data URI is set.
            ClipData clip = ClipData.newRawUri("", Uri.parse(uris.get(0)));
            for (String uri : uris.subList(1, uris.size())) {
                clip.addItem(new ClipData.Item(Uri.parse(uri)));
            }
            data.setClipData(clip);
        }
        shadowOf(activity).receiveResult(started, code, data);
    }

    /** The system's permission screen answers, as Android does, with the names and their grants. */
    private void answerPermissions(boolean granted) {
        // Answers the permission request made last; earlier ones wait for later grant or deny
        // lines.
        Intent request = permissionRequests.remove(permissionRequests.size() - 1);
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] grants = new int[names.length];
        Arrays.fill(grants, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            // The answer is kept by the application, so later permission checks see it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grants);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** An HTTP client on this machine: METHOD PORT PATH [BODY]; the answer waits in httpAnswers
     *  (status, the headers but Date, Content-Length and Connection, body) until settle shows it. */
    private void http(String[] words) {
        String label = "http: " + words[0] + " " + words[2] + " -> ";
        // PATH must start with "/", since it is appended directly after the port.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + words[1] + words[2]))
                .method(words[0], words.length > 3 ? HttpRequest.BodyPublishers.ofString(words[3]) : HttpRequest.BodyPublishers.noBody())
                .build();
        // Pinned to HTTP/1.1, because the client's default would send a plain http URL an HTTP/2
        // upgrade request.
        HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()
                .sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .whenComplete((response, error) -> {
                    if (error != null) {
                        // sendAsync wraps failures, so the cause carries the real error when there
                        // is one.
                        httpAnswers.add(label + "failed: " + (error.getCause() != null ? error.getCause() : error));
                        return;
                    }
                    StringBuilder headers = new StringBuilder();
                    response.headers().map().forEach((name, values) -> {
                        // Date, Content-Length and Connection are dropped, with case ignored; each
                        // header is shown as "name: values |".
                        if (!name.matches("(?i)date|content-length|connection")) {
                            headers.append(name).append(": ").append(String.join(", ", values)).append(" | ");
                        }
                    });
                    httpAnswers.add(label + response.statusCode() + " | " + headers + response.body());
                });
    }

    /**
     * Depth first, the view before its children. The first match wins; null if none matches.
     */
    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What a dialog shows, in view order: each text field's text in quotes, each button by its description. */
    private static void describe(View view, StringBuilder line) {
        // Views that are not VISIBLE are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            line.append(" \"").append(((EditText) view).getText()).append('"');
        } else if (view.getContentDescription() != null && view.hasOnClickListeners()) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }

    /**
     * Every callback waiting on this script is taken out before any is called. A callback that
     * queues the same script again waits for the next answer.
     */
    private void answer(String script, String value) {
        List<ValueCallback<String>> due = new ArrayList<>();
        for (Iterator<Object[]> it = waiting.iterator(); it.hasNext(); ) {
            Object[] entry = it.next();
            if (entry[0].equals(script)) {
                due.add((ValueCallback<String>) entry[1]);
                it.remove();
            }
        }
        for (ValueCallback<String> callback : due) {
            callback.onReceiveValue(value);
        }
    }

    /** Runs what is due on the main thread, then reports dialogs, activities, permissions, logs. */
    private void settle() {
        // idle runs only the main-looper tasks due now; delayed ones wait for a "wait" line.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's JsResult keeps a cancel to itself instead of telling the receiver.
        if (pageDialog != null && ((ShadowJsResult) Shadow.extract(pageDialog)).wasCancelled()) {
            show("page dialog: cancelled");
            pageDialog = null;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The in-app browser's dialog is shown again whenever its description changes; "hidden"
        // means open but not showing.
        if (openDialog() != null) {
            StringBuilder state = new StringBuilder("dialog:");
            if (dialog.isShowing()) {
                describe(dialog.getWindow().getDecorView(), state);
            } else {
                state.append(" hidden");
            }
            if (dialog != lastDialog || !state.toString().equals(lastDialogState)) {
                lastDialog = dialog;
                lastDialogState = state.toString();
                show(lastDialogState);
            }
        } else if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            StringBuilder line = new StringBuilder("dialog: ");
            if (dialog instanceof AlertDialog) {
                org.robolectric.shadows.ShadowAlertDialog alert = Shadow.extract(dialog);
                line.append(alert.getTitle()).append(" | ").append(alert.getMessage()).append(" |");
                for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                    View button = ((AlertDialog) dialog).getButton(which);
                    if (button != null && button.getVisibility() == View.VISIBLE) {
                        line.append(" [").append(((android.widget.Button) button).getText()).append("]");
                    }
                }
            } else {
                line.append(dialog.getClass().getName());
            }
            show(line.toString());
        }
        Intent started;
        // Every started activity is drained and shown. A permission request is shown by its
        // permission names.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                show("permission: " + Arrays.toString(started.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
            } else {
                show("activity: " + started.toUri(0));
            }
        }
        ShadowActivity.IntentForResult forResult;
        // Activities started for result wait for "result"; permission requests wait for "grant" or
        // "deny".
        while ((forResult = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(forResult.intent.getAction()) ? permissionRequests : startedForResult)
                    .add(forResult.intent);
        }
        List<String> alarms = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            // Each alarm shows its trigger time and the intent it will send.
            alarms.add("at " + alarm.getTriggerAtMs() + " " + shadowOf(alarm.operation).getSavedIntent().toUri(0));
        }
        if (!alarms.toString().equals(alarmsShown)) {
            alarmsShown = alarms.toString();
            show("alarms: " + alarmsShown);
        }
        List<String> notifications = new ArrayList<>();
        for (StatusBarNotification posted : shadowOf(notificationManager()).getActiveNotifications()) {
            android.os.Bundle extras = posted.getNotification().extras;
            notifications.add(posted.getId() + " " + extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        if (!notifications.toString().equals(notificationsShown)) {
            notificationsShown = notifications.toString();
            show("notifications: " + notificationsShown);
        }
        String statusBar = statusBar();
        if (!statusBar.equals(statusBarShown)) {
            statusBarShown = statusBar;
            show("status bar: " + statusBar);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Starts where the last settle stopped. Only WARN and above are shown.
        for (; logIndex < logs.size(); logIndex++) {
            ShadowLog.LogItem item = logs.get(logIndex);
            if (item.type >= android.util.Log.WARN && !FRAMEWORK_TAGS.contains(item.tag)) {
                show("log: " + item.tag + ": " + item.msg);
            }
        }
        // Answers that arrived since the last settle. One still in flight shows in a later settle,
        // such as after a wait.
        for (String answer; (answer = httpAnswers.poll()) != null; ) {
            show(answer);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
