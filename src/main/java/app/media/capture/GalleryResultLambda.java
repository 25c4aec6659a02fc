/*
 * Suspend block that turns a picture or video chosen from the library into the plugin's result. It
 * resolves the returned Uri to a file location and MIME type. It then returns that location
 * unchanged or decodes a bitmap; with mode 0 the bitmap goes to the plugin's processing, and with
 * mode 1 the plugin saves a resized or re-encoded copy. The plugin's current options choose the
 * path and supply the callback id, and errors go through reportError. As in
 * CaptureCompletionLambda, invoke builds a copy bound to the continuation and runs invokeSuspend
 * at once.
 */
package app.media.capture;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import helpers.FileHelper;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import suspend.SuspendBlock;

import app.bridge2.Capability;
import app.bridge2.PluginResult;

public final class GalleryResultLambda extends SuspendBlock implements Function2<Object, Object, Object> {
    public final CameraPlugin plugin;
    /**
     * 0 or 1 selects bitmap processing or file output; any other value decodes and recycles the
     * bitmap without sending a result.
     */
    public final int mode;
    public final Intent intent;

    public GalleryResultLambda(CameraPlugin plugin, int mode, Intent intent, Continuation continuation) {
        super(2, continuation);
        this.plugin = plugin;
        this.mode = mode;
        this.intent = intent;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new GalleryResultLambda(plugin, this.mode, this.intent, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;

        GalleryResultLambda block = (GalleryResultLambda) create(continuation, (CoroutineScope) scope);

        Unit unit = Unit.INSTANCE;

        block.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        ResultKt.throwOnFailure(resumeValue);
        plugin.getClass();
        Uri data = this.intent.getData();
        // A result intent without a Uri ends the request with an error.
        if (data == null) {
            plugin.reportError("null data from photo library");
        } else {
            Activity activity = plugin.activity;
            String fileLocation = CameraPlugin.toFileLocation(FileHelper.resolvePath(data, activity));
            Log.d("CAPTURE CAPABILITY", "File location is: ".concat(fileLocation));
            String uri = data.toString();
            Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
            String mimeType = FileHelper.getMimeType(activity, uri);
            CameraOptions options = plugin.options;
            Intrinsics.checkNotNull(options);
            // Only JPEG, PNG or HEIC sources are decoded, and only when mediaType is not 1; every
            // other item, videos included, is returned as its file location. MIME comparisons
            // ignore case.
            if (options.mediaType != 1 && ("image/jpeg".equalsIgnoreCase(mimeType) || "image/png".equalsIgnoreCase(mimeType) || "image/heic".equalsIgnoreCase(mimeType))) {
                CameraOptions targetWidthOptions = plugin.options;
                Intrinsics.checkNotNull(targetWidthOptions);
                int targetWidth = targetWidthOptions.targetWidth;
                int mode = this.mode;
                // Mode 1 shortcut: with both target sizes at -1, no orientation correction and a
                // source already in the output type, the original location is returned without
                // decoding.
                if (targetWidth == -1) {
                    CameraOptions targetHeightOptions = plugin.options;
                    Intrinsics.checkNotNull(targetHeightOptions);
                    if (targetHeightOptions.targetHeight == -1 && mode == 1) {
                        CameraOptions correctOrientationOptions = plugin.options;
                        Intrinsics.checkNotNull(correctOrientationOptions);
                        if (!correctOrientationOptions.correctOrientation && plugin.getOutputMimeType().equalsIgnoreCase(mimeType)) {
                            PluginResult unchangedResult = new PluginResult(1, fileLocation);
                            CameraOptions unchangedOptions = plugin.options;
                            Intrinsics.checkNotNull(unchangedOptions);
                            Capability.sendResult(unchangedResult, unchangedOptions.callbackId);
                            return Unit.INSTANCE;
                        }
                    }
                }

                Bitmap bitmap;
                try {
                    // A load failure is printed and handled the same way as a null bitmap.
                    bitmap = plugin.loadBitmap(uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                if (bitmap == null) {
                    Log.d("CAPTURE CAPABILITY", "I either have a null image path or bitmap");
                    plugin.reportError("Unable to create bitmap!");
                } else {
                    bitmap_check: {
                        if (mode != 0) {
                            if (mode == 1) {
                                CameraOptions sizeOptions = plugin.options;
                                Intrinsics.checkNotNull(sizeOptions);
                                // Resizing or rotation means the image has to be written again
                                needs_rewrite: {
                                    // A rewrite is forced when both target sizes are positive, or
                                    // when orientation correction is on and the image is rotated;
                                    // width 800 with height 0 does not force one.
                                    if (sizeOptions.targetWidth > 0) {
                                        CameraOptions heightOptions = plugin.options;
                                        Intrinsics.checkNotNull(heightOptions);
                                        if (heightOptions.targetHeight > 0) {
                                            break needs_rewrite;
                                        }
                                    }
                                    CameraOptions orientationOptions = plugin.options;
                                    Intrinsics.checkNotNull(orientationOptions);
                                    if (orientationOptions.correctOrientation) {
                                        CameraOptions rotationOptions = plugin.options;
                                        Intrinsics.checkNotNull(rotationOptions);
                                        if (rotationOptions.rotated) {
                                            break needs_rewrite;
                                        }
                                    }
                                    // Without a forced rewrite, a source already in the output
                                    // type is returned at its original location; any other type is
                                    // re-encoded by saveImage.
                                    if (mimeType.equalsIgnoreCase(plugin.getOutputMimeType())) {
                                        PluginResult result = new PluginResult(1, fileLocation);
                                        CameraOptions callbackOptions = plugin.options;
                                        Intrinsics.checkNotNull(callbackOptions);
                                        Capability.sendResult(result, callbackOptions.callbackId);
                                        break bitmap_check;
                                    }
                                }
                                try {
                                    String savedPath = plugin.saveImage(bitmap, data, mimeType);
                                    // The current time in milliseconds is appended as a query, for
                                    // example path?123456, so two saves to the same path give
                                    // different strings.
                                    PluginResult savedResult = new PluginResult(1, savedPath + "?" + System.currentTimeMillis());
                                    CameraOptions resultOptions = plugin.options;
                                    Intrinsics.checkNotNull(resultOptions);
                                    Capability.sendResult(savedResult, resultOptions.callbackId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    plugin.reportError("Error retrieving image: " + e.getLocalizedMessage());
                                }
                            }
                        } else {
                            CameraOptions encodingOptions = plugin.options;
                            Intrinsics.checkNotNull(encodingOptions);
                            // Mode 0 passes the decoded bitmap on with the requested encoding
                            // type.
                            plugin.processBitmap(bitmap, encodingOptions.encodingType);
                        }
                    }
                    // Reached on every path that decoded a bitmap, including the
                    // unchanged-location result, so the bitmap must not be used after this point;
                    // System.gc then requests a collection.
                    bitmap.recycle();
                    System.gc();
                }
            } else {
                PluginResult done = new PluginResult(1, fileLocation);
                CameraOptions cameraOptions = plugin.options;
                Intrinsics.checkNotNull(cameraOptions);
                Capability.sendResult(done, cameraOptions.callbackId);
            }
        }
        return Unit.INSTANCE;
    }
}
