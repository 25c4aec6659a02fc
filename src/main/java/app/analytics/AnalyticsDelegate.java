/*
 * One class plays several unrelated roles, picked at construction: the int type records which, and
 * target holds the object that role works on. Consent state lives in an EnumMap of ConsentType to
 * ConsentStatus that parseConsent fills and toString encodes back, so the two round-trip. Other
 * methods act as a window-insets listener for a coordinator layout, a leveled logger front, an
 * internal error-event sink, a supertype resolver, and session start logic over a config store.
 * Each method casts target to the type its role needs, so calling one on an instance built for
 * another role throws ClassCastException.
 */
package app.analytics;

import support.ClassDeclaration;
import support.Descriptor;
import types.ResolvedType;
import app.ui.InsetsListener;
import ui.InsetsSnapshot;
import ui.InsetsState;
import ui.ViewTags;

import common.Checks;

import constants.Classes;

import references.TypeRef;

import resolution.Resolution;
import resolution.Resolver;

import layout.ChildLayoutParams;

import classes.ClassResolver;

import graph.SupertypeResolver;

import names.ClassKey;

import options.Options;

import measurement.AppContext;
import measurement.ComponentContainer;
import measurement.ConfigStore;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.EventSink;
import measurement.InitStatus;
import measurement.InitStatuses;
import measurement.LevelLogger;
import measurement.LevelMap;
import measurement.MeasurementComponent;
import measurement.MeasurementCore;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import layout.CoordinatorLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsDelegate implements Resolver, InsetsListener, EventSink, SupertypeResolver {
    /**
     * Role tag: 3 marks a consent map, which toString encodes; 4 a parsed init status; 5 an app
     * context; 10 a hash set from the int constructor.
     */
    public final int type;
    /**
     * Object the role operates on; never reassigned, though the map and set roles change it in
     * place.
     */
    public final Object target;

    public AnalyticsDelegate(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public AnalyticsDelegate(AppContext context) {
        this.type = 5;
        Checks.requireNonNull(context);
        this.target = context;
    }

    /**
     * Only type 10 gets a HashSet; any other value gets an empty ConsentType map, so new
     * AnalyticsDelegate(3) is an all-unset consent state.
     */
    public AnalyticsDelegate(int type) {
        this.type = type;
        switch (type) {
            case 10:
                this.target = new HashSet();
                return;
            default:
                this.target = new EnumMap(ConsentType.class);
                return;
        }
    }

    /**
     * Copies the entries into a fresh EnumMap, so later setConsent calls do not write into the
     * caller's map.
     */
    public AnalyticsDelegate(EnumMap enumMap) {
        this.type = 3;
        this.target = new EnumMap(ConsentType.class);
        ((EnumMap) this.target).putAll(enumMap);
    }

    // Expects '1' followed by one status code per consent type.
    public static AnalyticsDelegate parseConsent(String encoded) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        // Needs at least one character more than there are consent types and a leading '1';
        // otherwise it falls back to an empty map, which toString renders as all UNSET.
        if (encoded.length() > ConsentType.values().length && encoded.charAt(0) == '1') {
            ConsentType[] values = ConsentType.values();
            int i = 1;
            for (ConsentType consentType : values) {
                int nextIndex = i + 1;
                // Character i belongs to the i-th consent type in declaration order; characters
                // past the last type are ignored.
                char code = encoded.charAt(i);
                ConsentStatus[] statuses = ConsentStatus.values();
                int statusIndex = 0;
                // A character matching no status code leaves the type UNSET rather than failing.
                ConsentStatus consentStatus = ConsentStatus.UNSET;
                int length = statuses.length;
                while (true) {
                    if (statusIndex >= length) {
                        break;
                    }
                    ConsentStatus candidate = statuses[statusIndex];
                    if (candidate.code == code) {
                        consentStatus = candidate;
                        break;
                    }
                    statusIndex++;
                }
                enumMap.put(consentType, consentStatus);
                i = nextIndex;
            }
            return new AnalyticsDelegate(enumMap);
        }
        return new AnalyticsDelegate(3);
    }

    /**
     * An empty or null string, or one longer than a single character, yields UNINITIALIZED;
     * exactly one character is decoded by InitStatuses.fromCode.
     */
    public static AnalyticsDelegate parseStatus(String encoded) {
        return new AnalyticsDelegate(4, (TextUtils.isEmpty(encoded) || encoded.length() > 1) ? InitStatus.UNINITIALIZED : InitStatuses.fromCode(encoded.charAt(0)));
    }

    /**
     * Raises the shared boolean flag when the CONSENT setting changes and always returns null;
     * target must be a Kotlin BooleanRef here.
     */
    @Override
    public Resolution onSettingChanged(ClassKey setting, Options options) {
        if (setting.equals(Classes.CONSENT)) {
            ((kotlin.jvm.internal.Ref.BooleanRef) this.target).element = true;
        }
        return null;
    }

    @Override
    public void onStop() {
    }

    /**
     * Acts only when the insets differ from those last stored, so repeated identical dispatches
     * change nothing; the same insets are returned, not consumed.
     */
    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.E, insets)) {
            coordinatorLayout.E = insets;
            boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.F = hasTopInset;
            // The layout skips drawing only when there is no top system inset and no background,
            // so drawing is turned back on whenever a top inset appears.
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            InsetsState insetsState = insets.state;
            if (!insetsState.hasInsets()) {
                int childCount = coordinatorLayout.getChildCount();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        break;
                    }
                    View child = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewTags.TAGS;
                    if (child.getFitsSystemWindows() && ((ChildLayoutParams) child.getLayoutParams()).anchor != null && insetsState.hasInsets()) {
                        break;
                    }
                    i++;
                }
            }
            // Relayout lets the children react to the new insets.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Picks the logger from the level through LevelMap, then forwards the message and its
     * arguments.
     */
    public void logMessage(int level, String message, List args, boolean granted, boolean unset) {
        LevelLogger levelLogger;
        switch (LevelMap.INDEX[util.Codes.toIndex(level)]) {
            case 1:
                levelLogger = ((MeasurementComponent) this.target).getLogger().errors;
                break;
            case 2:
                // granted takes precedence over unset, so granted=true with unset=true goes to the
                // granted logger.
                if (granted) {
                    levelLogger = ((MeasurementComponent) this.target).getLogger().analyticsGranted;
                    break;
                } else if (!unset) {
                    levelLogger = ((MeasurementComponent) this.target).getLogger().analyticsDenied;
                    break;
                } else {
                    levelLogger = ((MeasurementComponent) this.target).getLogger().analyticsUnset;
                    break;
                }
            case 3:
                if (granted) {
                    levelLogger = ((MeasurementComponent) this.target).getLogger().adGranted;
                    break;
                } else if (!unset) {
                    levelLogger = ((MeasurementComponent) this.target).getLogger().adDenied;
                    break;
                } else {
                    levelLogger = ((MeasurementComponent) this.target).getLogger().adUnset;
                    break;
                }
            case 4:
                levelLogger = ((MeasurementComponent) this.target).getLogger().info;
                break;
            default:
                levelLogger = ((MeasurementComponent) this.target).getLogger().verbose;
                break;
        }
        // Only one to three arguments are forwarded; with zero, or four or more, the message is
        // logged alone and the arguments are dropped. A single argument is passed before the
        // message.
        int size = args.size();
        if (size == 1) {
            levelLogger.log(args.get(0), message);
        } else if (size != 2) {
            if (size != 3) {
                levelLogger.log(message);
            } else {
                levelLogger.log(message, args.get(0), args.get(1), args.get(2));
            }
        } else {
            levelLogger.log(message, args.get(0), args.get(1));
        }
    }

    /**
     * Overwrites any existing status for the type; target must be the consent EnumMap.
     */
    public void setConsent(ConsentType consentType, ConsentStatus consentStatus) {
        ((EnumMap) this.target).put(consentType, consentStatus);
    }

    @Override
    public void logInternal(String origin, String eventName, Bundle bundle) {
        // A non-empty origin throws IllegalStateException; only an empty or null origin logs an
        // '_err' event under origin 'auto', stamped with the current wall-clock time.
        if (!TextUtils.isEmpty(origin)) {
            ((MeasurementCore) ((ComponentContainer) this.target).core).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((MeasurementCore) ((ComponentContainer) this.target).core).clock.getClass();
        ((ComponentContainer) this.target).logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * Maps each supertype of the class descriptor to a TypeRef through the target ClassResolver,
     * keeping the supertype order.
     */
    @Override
    public Iterable resolveSupertypes(Object descriptor) {
        ClassDeclaration classDescriptor = (ClassDeclaration) descriptor;
        Intrinsics.checkNotNull((ClassResolver) this.target, "this$0");
        Collection supertypes = classDescriptor.getTypeConstructor().getSupertypes();
        Intrinsics.checkNotNullExpressionValue(supertypes, "it.typeConstructor.supertypes");
        ArrayList resolvedSupertypes = new ArrayList();
        for (ResolvedType supertype : (Iterable<ResolvedType>) supertypes) {
            Descriptor declarationDescriptor = supertype.getConstructor().getDeclarationDescriptor();
            // Supertypes with no declaration descriptor, whose original is not a ClassDeclaration,
            // or that the resolver maps to null are skipped, so the result can be shorter than the
            // supertype list.
            Descriptor original = declarationDescriptor != null ? declarationDescriptor.getOriginal() : null;
            ClassDeclaration supertypeClass = original instanceof ClassDeclaration ? (ClassDeclaration) original : null;
            TypeRef resolvedClass = supertypeClass != null ? ((ClassResolver) this.target).resolveClass(supertypeClass) : null;
            if (resolvedClass != null) {
                resolvedSupertypes.add(resolvedClass);
            }
        }
        return resolvedSupertypes;
    }

    @Override
    public String toString() {
        // Only the consent role has a custom encoding: '1' then one status code per consent type,
        // with missing entries written as UNSET, which is the format parseConsent reads back.
        switch (this.type) {
            case 3:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentStatus consentStatus = (ConsentStatus) ((EnumMap) this.target).get(consentType);
                    if (consentStatus == null) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    sb.append(consentStatus.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * When the session store says a new session is due now, marks one pending and starts it at
     * once only if the process is in the foreground.
     */
    public void startSessionIfForeground() {
        ConfigStore configStore = (ConfigStore) this.target;
        configStore.checkInitialized();
        if (configStore.getSessionStore().shouldStartSession(System.currentTimeMillis())) {
            // The pending flag stays set when the app is in the background, so a later
            // startOrExtendSession call begins the session then.
            configStore.getSessionStore().sessionActive.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // A session starts only when the app is in the foreground.
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                configStore.getLogger().info.log("Detected application was in foreground");
                ((MeasurementCore) configStore.core).clock.getClass();
                beginSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Does nothing when analytics is disabled; otherwise records the start time, assigns a session
     * id, clears the pending flag and logs the start events.
     */
    public void beginSession(long timeMillis) {
        ConfigStore configStore = (ConfigStore) this.target;
        configStore.checkInitialized();
        if (!((MeasurementCore) configStore.core).isAnalyticsEnabled()) {
            return;
        }
        configStore.getSessionStore().lastPauseTime.set(timeMillis);
        ((MeasurementCore) configStore.core).clock.getClass();
        configStore.getLogger().info.log(Long.valueOf(SystemClock.elapsedRealtime()), "Session started, time");
        // The session id is whole seconds: 12345678 ms gives id 12345.
        Long sessionId = Long.valueOf(timeMillis / 1000);
        configStore.getEventManager().setUserProperty(timeMillis, sessionId, "auto", "_sid");
        configStore.getSessionStore().sessionIdHolder.set(sessionId.longValue());
        // Clearing the pending flag means a later startOrExtendSession begins another session only
        // when shouldStartSession is true again.
        configStore.getSessionStore().sessionActive.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId.longValue());
        configStore.getEventManager().logEvent("auto", "_s", timeMillis, bundle);
        String referrer = (String) configStore.getSessionStore().referrer.getValue();
        // A stored, non-empty referrer is reported in a separate '_ssr' event under '_ffr'.
        if (!TextUtils.isEmpty(referrer)) {
            Bundle referrerBundle = new Bundle();
            referrerBundle.putString("_ffr", referrer);
            configStore.getEventManager().logEvent("auto", "_ssr", timeMillis, referrerBundle);
        }
    }

    /**
     * Both init checks run before any store access. A due session is marked pending and analytics
     * data is reset; the pause time is then updated in every case, and a pending flag, whether set
     * now or left by startSessionIfForeground, begins the session.
     */
    public void startOrExtendSession(long timeMillis, boolean flag) {
        ConfigStore configStore = (ConfigStore) this.target;
        configStore.checkInitialized();
        configStore.ensureStarted();
        if (configStore.getSessionStore().shouldStartSession(timeMillis)) {
            configStore.getSessionStore().sessionActive.set(true);
            ((MeasurementCore) configStore.core).getEventDispatcher().resetAnalyticsData();
        }
        configStore.getSessionStore().lastPauseTime.set(timeMillis);
        if (configStore.getSessionStore().sessionActive.get()) {
            beginSession(timeMillis);
        }
    }

    // Maps a numeric source code to the consent status it stands for.
    public void setConsentCode(ConsentType consentType, int code) {
        // Mapping: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, 30 gives INITIALIZATION;
        // any other code, such as 15, leaves UNSET.
        ConsentStatus consentStatus = ConsentStatus.UNSET;
        if (code != -30) {
            if (code != -20) {
                if (code != -10) {
                    if (code != 0) {
                        if (code == 30) {
                            consentStatus = ConsentStatus.INITIALIZATION;
                        }
                    } else {
                        consentStatus = ConsentStatus.API;
                    }
                } else {
                    consentStatus = ConsentStatus.MANIFEST;
                }
            } else {
                consentStatus = ConsentStatus.API;
            }
        } else {
            consentStatus = ConsentStatus.TCF;
        }
        ((EnumMap) this.target).put(consentType, consentStatus);
    }
}
