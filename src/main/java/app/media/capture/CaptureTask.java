/*
 * One no-argument function that does one of five unrelated jobs, chosen by kind, with receiver,
 * payload and extra cast to different types in each branch. Kind 0 finishes a camera request: for
 * a video it builds a result entry, trimming over-long recordings, and then either answers the
 * request or starts the next capture; for a picture it passes the returned intent to the camera or
 * gallery path. Kind 1 decodes a byte stream. Kinds 2 and 3 close and create a BufferReader and
 * share a disposed flag. Kind 4 finds the Java generic supertype for a Kotlin supertype, and any
 * other kind loads modules.
 */
package app.media.capture;

import kotlin.text.StringsKt;

import coroutines.ReflectionError;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import decoding.DecodeOptions;
import decoding.Decoder;
import decoding.StreamDecoder;

import android.content.Intent;
import android.os.BaseBundle;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import calls.Call;

import config.DecoderConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import app.types.KotlinType;

import app.support.ClassDescriptor;
import app.support.ClassifierDescriptor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import streams.BufferReader;
import streams.FlagKeys;

import jvmreflect.ClassImpl;
import jvmreflect.ReflectUtils;

import kotlin.collections.ArraysKt;

import kotlin.reflect.jvm.ReflectJvmMapping;

import environment.Environment;

import errors.LoadException;

import loading.ModuleLoader;

import runtime.FunctionRef;

import video.VideoUtils;

public final class CaptureTask extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke; the three other fields have no fixed type and are cast per
     * branch, so a wrong pairing fails with ClassCastException.
     */
    public final int kind;
    public final Object receiver;
    public final Object payload;
    public final Object extra;

    public CaptureTask(Object receiver, Object payload, Object extra, int kind) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                CameraOptions camera = (CameraOptions) receiver;
                int requestKind = camera.requestKind;
                CameraPlugin plugin = (CameraPlugin) payload;
                // requestKind 1 takes the picture path in the else branch, 2 takes the video path,
                // and any other value returns without sending anything.
                if (requestKind != 1) {
                    if (requestKind != 2) {
                        return Unit.INSTANCE;
                    }
                    String recordedPath = plugin.videoPath;
                    JSONArray results = camera.results;
                    CallbackRegistry registry = plugin.callbacks;
                    // A missing or empty recording path is reported as error code 3, which ends the
                    // request.
                    if (recordedPath == null || recordedPath.equals("")) {
                        JSONObject error = CameraPlugin.buildError(3, "Error: data is null");
                        registry.sendError(camera, error);
                        return Unit.INSTANCE;
                    } else {
                        String videoPath = plugin.videoPath;
                        Intrinsics.checkNotNull(videoPath);
                        // Every ".mp4" in the path is replaced, so /x/clip.mp4 gives
                        // /x/clip-trimmed.mp4 as the trim target.
                        String trimmedPath = StringsKt.replace(videoPath, ".mp4", "-trimmed.mp4", false);
                        File path = new File(plugin.videoPath);
                        File trimmedFile = new File(trimmedPath);
                        BaseBundle extras = plugin.videoExtras;
                        Intrinsics.checkNotNull(extras);
                        // A missing limit reads as 0, which disables trimming; the extras are
                        // cleared so each recording's extras are used once.
                        int durationLimit = extras.getInt("android.intent.extra.durationLimit", 0);
                        plugin.videoExtras = null;
                        int duration = 0;
                        try {
                            duration = VideoUtils.getDuration(path);
                            // Trims only when a positive limit is below the measured duration:
                            // with limit 10 and duration 15, trim gets 10000 and the result
                            // reports 10 with the trimmed path; a limit of 0 or a shorter clip
                            // keeps the original file and its measured duration.
                            if (1 <= durationLimit && durationLimit < duration) {
                                VideoUtils.trim(path, trimmedFile, durationLimit * 1000);
                                String absolutePath = trimmedFile.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                results.put(CameraPlugin.buildVideoResult(absolutePath, durationLimit, "", true));
                                try {
                                    // The untrimmed source is deleted only after the trimmed entry
                                    // is recorded; a SecurityException is printed, not thrown.
                                    if (path.exists() && path.canWrite()) {
                                        path.delete();
                                    }
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String absolutePath = path.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                                results.put(CameraPlugin.buildVideoResult(absolutePath, duration, "", false));
                            }
                        } catch (IOException e) {
                            String absolutePath = path.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            results.put(CameraPlugin.buildVideoResult(absolutePath, duration, "TRIM_FAILED", false));
                        }
                    }
                    // The request is answered once the result count reaches its limit; with limit
                    // 3 and 2 results so far, another capture is started instead.
                    int length = results.length();
                    long limit = camera.limit;
                    if (length >= limit) {
                        registry.sendSuccess(camera);
                    } else {
                        plugin.startNextCapture(camera);
                    }
                } else {
                    // Fails fast with NullPointerException when the plugin is null.
                    plugin.getClass();
                    try {
                        int sourceType = camera.sourceType;
                        int destinationType = camera.destinationType;

                        Intent data = (Intent) this.extra;

                        // sourceType 1 handles the camera result on this thread; 0 and 2 launch
                        // the gallery block on the plugin's scope, and with a null intent neither
                        // launches anything.
                        if (sourceType != 0) {
                            if (sourceType == 1) {
                                plugin.processCameraResult(destinationType, data);
                            } else if (sourceType == 2 && data != null) {
                                GalleryResultLambda block = new GalleryResultLambda(plugin, destinationType, data, null);
                                BuildersKt.launch(plugin.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                            }
                        } else if (data != null) {
                            GalleryResultLambda block = new GalleryResultLambda(plugin, destinationType, data, null);
                            BuildersKt.launch(plugin.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        plugin.reportError("Error capturing image.");
                    }
                }
                return Unit.INSTANCE;
            }

            case 1: {
                // Decodes using the DecodeOptions held in the call context's config.
                DecodeOptions options = ((DecoderConfig) ((Call) this.extra).context.config).options;
                return ((StreamDecoder) (Decoder) this.receiver).decode((ByteArrayInputStream) this.payload, options);
            }

            case 2: {
                // The flag is set before closing, so a later kind-3 task sharing it throws; the
                // reader is closed only if the Lazy already built it, so disposal never creates
                // one.
                Ref.BooleanRef disposed = (Ref.BooleanRef) this.receiver;
                disposed.element = true;
                Lazy lazy = (Lazy) this.payload;
                if (lazy.isInitialized()) {
                    ((BufferReader) lazy.getValue()).close();
                }
                ((FlagKeys) this.extra).release();
                return Unit.INSTANCE;
            }

            case 3: {
                FlagKeys keys = (FlagKeys) this.extra;
                Ref.BooleanRef guard = (Ref.BooleanRef) this.receiver;
                ByteBuffer buf = (ByteBuffer) this.payload;
                if (guard.element) {
                    throw new IllegalStateException("Already disposed");
                } else {
                    return new BufferReader(buf, keys.channel);
                }
            }

            case 4: {
                // The supertype must resolve to a class descriptor that maps to a Java class;
                // otherwise a ReflectionError is thrown.
                ClassifierDescriptor descriptorRef = ((KotlinType) this.receiver).getConstructor().getDeclarationDescriptor();
                if (!(descriptorRef instanceof ClassDescriptor)) {
                    throw new ReflectionError("Supertype not a class: ".concat(String.valueOf(descriptorRef)), 3);
                }

                Class superClass = ReflectUtils.toJavaClass((ClassDescriptor) descriptorRef);
                if (superClass == null) {
                    throw new ReflectionError("Unsupported superclass of " + payload + ": " + descriptorRef, 3);
                }
                ClassImpl owner = (ClassImpl) extra;
                // A direct superclass match returns the generic superclass with its type
                // arguments; otherwise the index of the matching interface picks the same entry in
                // getGenericInterfaces, which keeps the order of getInterfaces.
                boolean areEqual = Intrinsics.areEqual(owner.jClass.getSuperclass(), superClass);
                Class jClass = owner.jClass;
                if (areEqual) {
                    Type base = jClass.getGenericSuperclass();
                    Intrinsics.checkNotNullExpressionValue(base, "{\n                      \u2026ass\n                    }");

                    return base;
                }

                Class[] interfaces = jClass.getInterfaces();
                Intrinsics.checkNotNullExpressionValue(interfaces, "jClass.interfaces");
                int index = ArraysKt.indexOf(interfaces, superClass);
                if (index < 0) {
                    throw new ReflectionError("No superclass of " + payload + " in Java reflection for " + descriptorRef, 3);
                }

                Type adjusted = jClass.getGenericInterfaces()[index];

                Intrinsics.checkNotNullExpressionValue(adjusted, "{\n                      \u2026ex]\n                    }");

                return adjusted;
            }

            default: {
                ModuleLoader moduleLoader = (ModuleLoader) this.receiver;
                // Every listed class name is loaded first, and after that each callback is loaded
                // by name.
                Iterator it = ((Iterable) moduleLoader.classNames).iterator();
                while (it.hasNext()) {
                    Environment environment = (Environment) this.extra;
                    ModuleLoader.load(moduleLoader, (String) it.next(), (ClassLoader) this.payload, environment);
                }
                Iterator<Function1> handlers = ((List<Function1>) moduleLoader.callbacks).iterator();
                while (handlers.hasNext()) {
                    Function1 handler = handlers.next();
                    ClassLoader loader = (ClassLoader) this.payload;
                    Environment environment = (Environment) this.extra;
                    Intrinsics.checkNotNullParameter(handler, "<this>");
                    FunctionRef reference = handler instanceof FunctionRef ? (FunctionRef) handler : null;
                    Method method = reference != null ? ReflectJvmMapping.getJavaMethod(reference) : null;
                    // A function reference is named by its Java method as Class.method; any other
                    // handler is named as its own class plus ".invoke".
                    String name = method != null ? method.getDeclaringClass().getName() + "." + method.getName() : handler.getClass().getName().concat(".invoke");
                    try {
                        ModuleLoader.load(moduleLoader, name, loader, environment);
                    } catch (LoadException e) {
                        handler.invoke(environment);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
