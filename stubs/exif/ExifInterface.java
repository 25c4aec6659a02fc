// Stand-in for androidx.exifinterface's ExifInterface as app.media.capture.ExifEditor uses it: the
// served class reads and writes the tags and the image, and this subclass makes the state its
// saveAttributes works on (mime type, file name or descriptor, thumbnail facts) and its per-format
// writers reachable, by reflection on the served class's own members.
package exif;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Exposes the served ExifInterface's private source and thumbnail state, and its per-format
 * writers, by reflection on the superclass's own members.
 */
public class ExifInterface extends androidx.exifinterface.media.ExifInterface {
    private static final Class<?> SERVED = androidx.exifinterface.media.ExifInterface.class;

    public int mMimeType;
    public String mFilename;
    public FileDescriptor mSeekableFileDescriptor;
    public boolean mHasThumbnail;
    public boolean mHasThumbnailStrips;
    public boolean mAreThumbnailStripsConsecutive;
    public int mThumbnailCompression;
    public byte[] mThumbnailBytes;

    public ExifInterface(String filename) throws IOException {
        super(filename);
        readState();
    }

    /**
     * The public fields are copies taken once, after the served constructor has read the image;
     * later changes inside the served class do not reach them, and only mThumbnailBytes is copied
     * back, before each writer runs.
     */
    private void readState() {
        mMimeType = (Integer) get("mMimeType");
        mFilename = (String) get("mFilename");
        mSeekableFileDescriptor = (FileDescriptor) get("mSeekableFileDescriptor");
        mHasThumbnail = (Boolean) get("mHasThumbnail");
        mHasThumbnailStrips = (Boolean) get("mHasThumbnailStrips");
        mAreThumbnailStripsConsecutive = (Boolean) get("mAreThumbnailStripsConsecutive");
        mThumbnailCompression = (Integer) get("mThumbnailCompression");
        mThumbnailBytes = (byte[]) get("mThumbnailBytes");
    }

    public void saveJpegAttributes(InputStream in, OutputStream out) throws IOException {
        write("saveJpegAttributes", in, out);
    }

    public void savePngAttributes(InputStream in, OutputStream out) throws IOException {
        write("savePngAttributes", in, out);
    }

    public void saveWebpAttributes(InputStream in, OutputStream out) throws IOException {
        write("saveWebpAttributes", in, out);
    }

    /** Runs the served class's writer, with the thumbnail bytes the caller set on this object. */
    private void write(String writer, InputStream in, OutputStream out) throws IOException {
        set("mThumbnailBytes", mThumbnailBytes);
        try {
            Method method = SERVED.getDeclaredMethod(writer, InputStream.class, OutputStream.class);
            method.setAccessible(true);
            method.invoke(this, in, out);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IOException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object get(String name) {
        try {
            Field field = SERVED.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(String name, Object value) {
        try {
            Field field = SERVED.getDeclaredField(name);
            field.setAccessible(true);
            field.set(this, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
