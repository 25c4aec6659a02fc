package app.media.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.ActivityWrapper;
import app.bridge2.Capability;
import app.bridge2.PluginResult;

import helpers.FileHelper;

/**
 * MediaCapture: takes a picture with the system camera, picks an image or video from the gallery
 * (takePicture, by sourceType 1 camera, 0 or 2 library) and records videos (captureVideo), through
 * the system's activities started by ActivityWrapper.
 *
 * Picture options follow the camera conventions: destinationType 0 data (base64) and 1 file uri;
 * encodingType 0 JPEG and 1 PNG; mediaType 0 picture, 1 video and 2 any. A picture request is the
 * current {@link #options}; its result goes straight to its callback. Video requests stay in
 * {@link #callbacks} until limit clips are recorded, and are answered with the array of clips or an
 * error object {code, message} (3 no media files, 4 permission denied).
 */
public final class CameraPlugin extends Capability {
    /**
     * The one permission asked for, both for a camera picture and for every video request.
     */
    public static final String[] permissions = {Manifest.permission.CAMERA};

    private static final String LOG_TAG = "CAPTURE CAPABILITY";

    public final Activity activity;
    /**
     * Each request's id doubles as the request code for permissions and activities. Lookups and
     * removals happen under the registry's own lock.
     */
    public final CallbackRegistry callbacks = new CallbackRegistry(1);
    // Results are worked on away from the main thread; sendResult posts them back.
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    /** The picture request being served. */
    public CameraOptions options;
    /** The file that the camera was asked to write the picture to. */
    public String imagePath;
    /** The file of the video being recorded, and the extras its recording was started with. */
    public String videoPath;
    public Bundle videoExtras;

    public CameraPlugin() {
        super(0);
        // The activity current at construction serves every later request of this plugin.
        this.activity = (Activity) Capability.activityRef.get();
    }

    @Override
    public void exec(String action, String callbackId, JSONObject args) {
        switch (action) {
            case "takePicture": {
                CameraOptions call;
                try {
                    // A null args becomes an empty object, so a missing option surfaces as the
                    // exception below instead of a null dereference.
                    call = callbacks.createCall(1, args != null ? args : new JSONObject(), callbackId);
                } catch (Exception e) {
                    // A missing option (CameraOptions' JSONException) or a mistyped one (a
                    // ClassCastException) is refused before anything starts.
                    Log.e(LOG_TAG, "takePicture: bad options: " + e);
                    Capability.sendResult(new PluginResult(9, "Illegal Argument Exception"), callbackId);
                    return;
                }
                // Set before any permission prompt. reportError and the result handlers read the
                // request from options, and a later takePicture replaces it.
                this.options = call;
                // Only the camera needs the permission; a library pick never asks for it.
                if (call.sourceType == 1 && needsCameraPermission()) {
                    // The answer arrives in onRequestPermissionResult under call.id, which then
                    // resumes with startPictureRequest.
                    ActivityWrapper.instance.requestPermissions(this, call.id, permissions);
                    return;
                }
                startPictureRequest(call);
                return;
            }
            case "captureVideo": {
                CameraOptions call = callbacks.createCall(2, args, callbackId);
                // Unlike pictures, every video request checks the permission, since it always uses
                // the camera.
                if (needsCameraPermission()) {
                    ActivityWrapper.instance.requestPermissions(this, call.id, permissions);
                    return;
                }
                captureVideo(call);
                return;
            }
            default:
                // Code 7 answers any action other than takePicture and captureVideo.
                Capability.sendResult(new PluginResult(7, "Invalid action: " + action), callbackId);
        }
    }

    private void startPictureRequest(CameraOptions call) {
        // Only sourceType 1 uses the camera; 0, 2 or any other value opens the library chooser.
        if (call.sourceType == 1) {
            takePicture(call);
        } else {
            getImage(call);
        }
    }

    /**
     * The camera permission is needed only when the app declares it: then the camera activity may
     * not be started without it.
     */
    private boolean needsCameraPermission() {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the app declares no permissions at all.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (Manifest.permission.CAMERA.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package cannot be found, the permission counts as not declared, so no
            // prompt is shown.
            Log.w(LOG_TAG, "Own package not found: " + e);
        }
        return false;
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Object pending;
        synchronized (callbacks) {
            // The call is only read here, not removed. Each branch below decides whether it stays
            // registered.
            pending = callbacks.pendingCalls.get(requestCode);
        }
        if (!(pending instanceof CameraOptions)) {
            Log.w(LOG_TAG, "Permission result for an unknown request " + requestCode);
            return;
        }
        CameraOptions call = (CameraOptions) pending;
        // Any one denial fails the request. An empty grantResults passes the loop and the request
        // goes on as if granted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                // A video request gets error object code 4 through the registry. A picture request
                // is removed and gets a plain message.
                if (call.requestKind == 2) {
                    callbacks.sendError(call, buildError(4, "Permission denied."));
                } else {
                    removeCall(call);
                    Capability.sendResult(new PluginResult(9, "Permission denied"), call.callbackId);
                }
                return;
            }
        }
        if (call.requestKind == 2) {
            captureVideo(call);
        } else {
            startPictureRequest(call);
        }
    }

    public void takePicture(CameraOptions call) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(captureDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        // Kept so processCameraResult can look for the camera's output at this path.
        imagePath = file.getAbsolutePath();
        // If putOutput fails, the intent carries no output uri, and the camera returns its own
        // data instead.
        putOutput(intent, file);
        start(intent, call);
    }

    public void getImage(CameraOptions call) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String title;
        // mediaType 1 is video and 2 is anything; every other value means images.
        if (call.mediaType == 1) {
            intent.setType("video/*");
            title = "Get Video";
        } else if (call.mediaType == 2) {
            intent.setType("*/*");
            title = "Get All";
        } else {
            intent.setType("image/*");
            title = "Get Picture";
        }
        start(Intent.createChooser(intent, title), call);
    }

    public void captureVideo(CameraOptions call) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A duration of 0 or less sets no limit.
        if (call.duration > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, call.duration);
        }
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, call.quality);
        File file = new File(captureDir(), "VID_" + System.currentTimeMillis() + ".mp4");
        videoPath = file.getAbsolutePath();
        putOutput(intent, file);
        // The duration limit is read back from these extras once the clip is recorded.
        videoExtras = intent.getExtras();
        start(intent, call);
    }

    /** Another clip for the same video request, until its limit is reached. */
    public void startNextCapture(CameraOptions call) {
        // The same call is reused, so every clip's result collects in that call until its limit.
        captureVideo(call);
    }

    /** Starts the system activity for the request, on the main thread; its result comes to onActivityResult. */
    private void start(Intent intent, CameraOptions call) {
        // exec and coroutine results may run off the main thread; the activity is always started
        // from the UI thread.
        activity.runOnUiThread(() -> {
            try {
                ActivityWrapper.instance.startCommand(this, intent, call.id);
            } catch (RuntimeException e) {
                Log.e(LOG_TAG, "Cannot start " + intent + ": " + e);
                if (call.requestKind == 2) {
                    callbacks.sendError(call, buildError(20, "No activity to capture media."));
                } else {
                    removeCall(call);
                    Capability.sendResult(new PluginResult(9, "Unable to start the activity: " + e.getMessage()), call.callbackId);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object pending;
        synchronized (callbacks) {
            // Looked up, not removed: a video request must stay registered for its further clips.
            pending = callbacks.pendingCalls.get(requestCode);
        }
        if (!(pending instanceof CameraOptions)) {
            Log.w(LOG_TAG, "Activity result for an unknown request " + requestCode);
            return;
        }
        CameraOptions call = (CameraOptions) pending;
        if (resultCode == Activity.RESULT_OK) {
            if (call.requestKind == 2) {
                // Only videoPath is adjusted here; the clip is then handled by the CaptureTask
                // below, like pictures.
                useReturnedVideo(data);
            } else if (call.sourceType != 1 && data == null) {
                // A library pick that returned nothing is a failed selection.
                removeCall(call);
                options = call;
                reportError("No Image Selected");
                return;
            } else {
                // A picture request is answered through options, not through the registry.
                removeCall(call);
                // options is set to this call again because the task below and reportError read
                // the request from it.
                options = call;
            }
            CaptureTask task = new CaptureTask(call, this, data, 0);
            // Decoding and encoding run on the IO scope; results reach the page through
            // sendResult.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CaptureCompletionLambda(task, null));
            return;
        }
        if (call.requestKind == 2) {
            // Clips recorded before the cancel are still delivered.
            if (call.results.length() > 0) {
                callbacks.sendSuccess(call);
            } else {
                callbacks.sendError(call, buildError(3, "Canceled."));
            }
            return;
        }
        removeCall(call);
        options = call;
        // A cancel and any other non-OK result get different messages, each worded by source.
        if (resultCode == Activity.RESULT_CANCELED) {
            reportError(call.sourceType == 1 ? "Camera cancelled." : "No Image Selected");
        } else {
            reportError(call.sourceType == 1 ? "Did not complete!" : "Selection did not complete!");
        }
    }

    /** When the camera app did not record into our file, the clip it returned is used. */
    private void useReturnedVideo(Intent data) {
        File recorded = videoPath != null ? new File(videoPath) : null;
        // A non-empty file at videoPath means the camera recorded where it was asked, so nothing
        // changes.
        if (recorded != null && recorded.isFile() && recorded.length() > 0) {
            return;
        }
        Uri returned = data != null ? data.getData() : null;
        // Otherwise the returned uri is resolved to a path; with no usable uri, videoPath becomes
        // null.
        videoPath = returned != null ? FileHelper.resolvePath(returned, activity) : null;
    }

    /**
     * The camera's picture: the file it wrote or, failing that, the thumbnail in the result's
     * "data" extra; sent as base64 data (destination 0) or as a file uri.
     */
    public void processCameraResult(int destinationType, Intent data) throws IOException {
        // The request is read once from options and used throughout.
        CameraOptions call = options;
        File file = imagePath != null ? new File(imagePath) : null;
        // A zero-length file counts as no file.
        boolean haveFile = file != null && file.isFile() && file.length() > 0;
        Bitmap thumbnail = null;
        // Lookup order: the file the camera was asked to write, then the uri in the result, then
        // the small thumbnail in the "data" extra.
        if (!haveFile && data != null) {
            Uri returned = data.getData();
            if (returned != null) {
                file = new File(FileHelper.resolvePath(returned, activity));
                haveFile = file.isFile() && file.length() > 0;
            }
            if (!haveFile) {
                Object extra = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? BackCallbackCompat.getBitmapExtra(data) : data.getParcelableExtra("data");
                thumbnail = (Bitmap) extra;
            }
        }
        if (!haveFile && thumbnail == null) {
            reportError("Error capturing image.");
            return;
        }
        // Only a real file is added to the gallery, never a thumbnail.
        if (haveFile && call.saveToPhotoAlbum) {
            addToGallery(file);
        }
        String source = haveFile ? Uri.fromFile(file).toString() : null;
        // Only targets of exactly -1 take this path. A target of 0 also means no scaling later,
        // but the picture is still re-encoded.
        if (destinationType != 0 && haveFile && call.targetWidth == -1 && call.targetHeight == -1
                && !call.correctOrientation && call.encodingType == 0) {
            // Nothing to change: the camera's own file is the result.
            Capability.sendResult(new PluginResult(1, toFileLocation(file.getAbsolutePath())), call.callbackId);
            return;
        }
        // A file is decoded with sampling and, if asked, turned upright. A thumbnail is only
        // scaled and keeps its stored orientation.
        Bitmap bitmap = haveFile ? loadBitmap(source) : scaleBitmap(thumbnail);
        if (bitmap == null) {
            reportError("Unable to create bitmap!");
            return;
        }
        try {
            if (destinationType == 0) {
                processBitmap(bitmap, call.encodingType);
            } else {
                String result = saveImage(bitmap, haveFile ? Uri.fromFile(file) : null, "image/jpeg");
                // The millis query gives each answer a distinct uri, even for the same file.
                Capability.sendResult(new PluginResult(1, result + "?" + System.currentTimeMillis()), call.callbackId);
            }
        } finally {
            // The sent bitmap is always recycled; the thumbnail is recycled as well when it is a
            // separate object.
            bitmap.recycle();
            if (thumbnail != null && thumbnail != bitmap) {
                thumbnail.recycle();
            }
        }
    }

    private void addToGallery(File file) {
        try {
            // A gallery failure is only logged; the picture is still returned.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (IOException | RuntimeException e) {
            Log.w(LOG_TAG, "Could not add the picture to the gallery: " + e);
        }
    }

    /** The mime type pictures are written in: JPEG for encodingType 0, PNG for 1. */
    public String getOutputMimeType() {
        CameraOptions call = options;
        // With no request, or encodingType 0, the type is JPEG.
        if (call == null || call.encodingType == 0) {
            return "image/jpeg";
        }
        // An encodingType other than 0 or 1 gives "".
        return call.encodingType == 1 ? "image/png" : "";
    }

    /**
     * Decodes the image at uri (a content or file uri, or a path), scaled down to fit the target
     * size and, when asked, turned upright by its EXIF orientation (then options.rotated is set).
     */
    public Bitmap loadBitmap(String uri) throws IOException {
        CameraOptions call = options;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the size, without pixels, to pick the sample size. The stream
        // is reopened because decoding used it up.
        bounds.inJustDecodeBounds = true;
        InputStream in = openStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        // The EXIF rotation (0, 90, 180 or 270) is read only when correctOrientation is set.
        int rotation = call.correctOrientation ? readRotation(uri) : 0;
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, call.targetWidth, call.targetHeight);
        Bitmap bitmap;
        in = openStream(uri);
        try {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            return null;
        }
        // Sampling shrinks only by powers of two; scaleBitmap brings the result to the exact
        // target.
        bitmap = scaleBitmap(bitmap);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return its input unchanged, and that object must not be recycled.
            if (turned != bitmap) {
                bitmap.recycle();
            }
            bitmap = turned;
            // Tells saveImage to reset the EXIF orientation, since the pixels are now upright.
            call.rotated = true;
        }
        return bitmap;
    }

    private InputStream openStream(String uri) throws IOException {
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme();
        // Text without a scheme is read as a plain file path.
        if (scheme == null) {
            return new FileInputStream(uri);
        }
        if ("file".equalsIgnoreCase(scheme)) {
            return new FileInputStream(parsed.getPath());
        }
        InputStream in = activity.getContentResolver().openInputStream(parsed);
        // openInputStream can give null; that is turned into an IOException.
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    private int readRotation(String uri) {
        try (InputStream in = openStream(uri)) {
            androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(in);
            return exif.getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            Log.d(LOG_TAG, "No orientation for " + uri + ": " + e);
            return 0;
        }
    }

    /**
     * Example: 4000x3000 with target 1000x1000 gives a fit of 1000x750. Halving twice gives
     * 1000x750, still at least the target, so the sample size is 4.
     */
    private static int sampleSize(int width, int height, int targetWidth, int targetHeight) {
        // Bounds that could not be read, or no target on either side, mean no sampling.
        if (width <= 0 || height <= 0 || (targetWidth <= 0 && targetHeight <= 0)) {
            return 1;
        }
        int[] target = targetSize(width, height, targetWidth, targetHeight);
        int sample = 1;
        // The largest power of two that keeps both sides at or above the fitted size.
        while (width / (sample * 2) >= target[0] && height / (sample * 2) >= target[1]) {
            sample *= 2;
        }
        return sample;
    }

    /** The largest size with the image's aspect ratio that fits the target width and height. */
    private static int[] targetSize(int width, int height, int targetWidth, int targetHeight) {
        // With one side unset, the other follows the aspect ratio; with both set, the tighter
        // ratio wins. Long math avoids int overflow, and the minimum is 1. Example: 4000x3000 with
        // targetHeight 600 gives width 800.
        if (targetWidth <= 0) {
            targetWidth = Math.max(1, (int) ((long) width * targetHeight / height));
        } else if (targetHeight <= 0) {
            targetHeight = Math.max(1, (int) ((long) height * targetWidth / width));
        } else if ((double) targetWidth / width < (double) targetHeight / height) {
            targetHeight = Math.max(1, (int) ((long) height * targetWidth / width));
        } else {
            targetWidth = Math.max(1, (int) ((long) width * targetHeight / height));
        }
        return new int[]{targetWidth, targetHeight};
    }

    /** The bitmap scaled to fit the target size; itself when no size is set or it already fits. */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        CameraOptions call = options;
        if (call.targetWidth <= 0 && call.targetHeight <= 0) {
            return bitmap;
        }
        int[] size = targetSize(bitmap.getWidth(), bitmap.getHeight(), call.targetWidth, call.targetHeight);
        // Never upscales; a bitmap already within the fit is returned as is.
        if (size[0] >= bitmap.getWidth() && size[1] >= bitmap.getHeight()) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size[0], size[1], true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Writes the bitmap as a new file in the output type and gives its file uri. A JPEG written
     * from a JPEG source keeps the source's EXIF tags, with the orientation set upright when the
     * image was turned.
     */
    public String saveImage(Bitmap bitmap, Uri source, String mimeType) throws IOException {
        CameraOptions call = options;
        boolean png = call.encodingType == 1;
        File target = new File(captureDir(), "modified_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        OutputStream out = new FileOutputStream(target);
        try {
            // The quality value applies to JPEG; PNG is lossless and ignores it.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, call.jpegQuality, out);
        } finally {
            out.close();
        }
        // Tags are copied only for JPEG output from a known source, and mimeType must be
        // "image/jpeg".
        if (!png && source != null && "image/jpeg".equalsIgnoreCase(mimeType)) {
            try {
                ExifEditor editor = new ExifEditor();
                editor.readExif = new exif.ExifInterface(FileHelper.resolvePath(source, activity));
                editor.readAttributes();
                // The orientation is reset only when loadBitmap rotated the pixels; otherwise the
                // source's orientation tag is copied.
                if (call.rotated) {
                    editor.orientation = String.valueOf(androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL);
                }
                editor.writeExif = new exif.ExifInterface(target.getAbsolutePath());
                editor.saveAttributes();
            } catch (IOException e) {
                // The picture is kept without the source's tags.
                Log.w(LOG_TAG, "Could not copy EXIF data: " + e.getMessage());
            }
        }
        return Uri.fromFile(target).toString();
    }

    /** Sends the bitmap as base64 data in the given encoding (0 JPEG, 1 PNG). */
    public void processBitmap(Bitmap bitmap, int encodingType) {
        CameraOptions call = options;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = encodingType == 1 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        if (bitmap.compress(format, call.jpegQuality, out)) {
            // NO_WRAP gives one line, with no newlines inside the data.
            String data = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            Capability.sendResult(new PluginResult(1, data), call.callbackId);
        } else {
            reportError("Error compressing image.");
        }
    }

    /** Sends an error message to the current picture request. */
    public void reportError(String message) {
        CameraOptions call = options;
        // Without a current request, the error can only be logged.
        if (call == null) {
            Log.e(LOG_TAG, "No request for the error: " + message);
            return;
        }
        Capability.sendResult(new PluginResult(9, message), call.callbackId);
    }

    private void removeCall(CameraOptions call) {
        synchronized (callbacks) {
            callbacks.pendingCalls.remove(call.id);
        }
    }

    private File captureDir() {
        File dir = new File(activity.getCacheDir(), "captures");
        // A failed mkdirs is only logged; writes into the directory then fail with their own
        // errors.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(LOG_TAG, "Cannot create " + dir);
        }
        return dir;
    }

    /**
     * Asks the capturing activity to write into file, through this app's capture FileProvider;
     * without the provider, the activity keeps its own output and returns it in the result.
     */
    private void putOutput(Intent intent, File file) {
        try {
            // The authority must match this app's provider declaration. A file outside its
            // configured paths makes getUriForFile throw, which is caught below.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".capture.fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lets the capturing app read and write the file through the content uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (RuntimeException e) {
            Log.w(LOG_TAG, "No capture file provider: " + e);
        }
    }

    /** A path as a file url; text that already has a scheme, or none, stays as it is. */
    public static String toFileLocation(String path) {
        if (path == null) {
            return "";
        }
        return path.startsWith("/") ? "file://" + path : path;
    }

    public static JSONObject buildError(int code, String message) {
        JSONObject error = new JSONObject();
        try {
            error.put("code", code);
            error.put("message", message);
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Cannot build the error: " + e);
        }
        return error;
    }

    /**
     * A recorded clip: its name, file url, type, last change, size and duration (seconds), whether
     * it was trimmed to the duration limit and, when trimming failed, trimError.
     */
    public static JSONObject buildVideoResult(String path, int duration, String trimError, boolean trimmed) {
        File file = new File(path);
        JSONObject clip = new JSONObject();
        try {
            clip.put("name", file.getName());
            clip.put("fullPath", Uri.fromFile(file).toString());
            clip.put("type", "video/mp4");
            // The time is in milliseconds. For a missing file, both this and the size are 0.
            clip.put("lastModifiedDate", file.lastModified());
            clip.put("size", file.length());
            clip.put("duration", duration);
            clip.put("trimmed", trimmed);
            // trimError is left out when null or empty.
            if (trimError != null && !trimError.isEmpty()) {
                clip.put("trimError", trimError);
            }
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Cannot build the clip result: " + e);
        }
        return clip;
    }
}
