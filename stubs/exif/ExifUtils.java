// Stand-in for androidx.exifinterface's ExifInterfaceUtils.Api21Impl (invented name exif.ExifUtils):
// repositions a file descriptor through the platform's Os.lseek.
package exif;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public final class ExifUtils {
    private ExifUtils() {
    }

    public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
        return Os.lseek(fd, offset, whence);
    }
}
