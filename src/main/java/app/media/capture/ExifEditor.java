/*
 * Copies a fixed set of EXIF tags from one ExifInterface to another and writes them into the
 * target image file. readAttributes fills the string fields from readExif, and readExif must be
 * set before it is called. saveAttributes sets each non-null field on writeExif and rewrites the
 * image through a temporary copy, and it returns at once when writeExif is null. If the rewrite
 * fails, the original bytes are restored from the temporary copy.
 */
package app.media.capture;

import android.system.OsConstants;

import common.IoUtils;

import exif.ExifInterface;
import exif.ExifUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ExifEditor {
    /**
     * Each field holds one tag value as text; a null field is left out of the save, so the target
     * keeps its own value for that tag.
     */
    public String dateTime;
    public String exposureTime;
    public String flash;
    public String focalLength;
    public String fNumber;
    public String gpsAltitude;
    public String gpsAltitudeRef;
    public String gpsDateStamp;
    public String gpsLatitude;
    public String gpsLatitudeRef;
    public String gpsLongitude;
    public String gpsLongitudeRef;
    public String gpsProcessingMethod;
    public String gpsTimeStamp;
    public String isoSpeedRatings;
    public String make;
    public String model;
    public String orientation;
    /**
     * Source of the tag values; it must be non-null before readAttributes, because each read is
     * checked with an intrinsic that throws on null.
     */
    public ExifInterface readExif;
    public String whiteBalance;
    /**
     * Destination whose backing file or descriptor is rewritten in place by saveAttributes.
     */
    public ExifInterface writeExif;

    /**
     * Every field is overwritten, so a value read as null is skipped on the next save instead of
     * clearing the tag on the target.
     */
    public final void readAttributes() {
        ExifInterface exif = this.readExif;
        Intrinsics.checkNotNull(exif);
        this.fNumber = exif.getAttribute("FNumber");
        ExifInterface exif2 = this.readExif;
        Intrinsics.checkNotNull(exif2);
        this.dateTime = exif2.getAttribute("DateTime");
        ExifInterface exif3 = this.readExif;
        Intrinsics.checkNotNull(exif3);
        this.exposureTime = exif3.getAttribute("ExposureTime");
        ExifInterface exif4 = this.readExif;
        Intrinsics.checkNotNull(exif4);
        this.flash = exif4.getAttribute("Flash");
        ExifInterface exif5 = this.readExif;
        Intrinsics.checkNotNull(exif5);
        this.focalLength = exif5.getAttribute("FocalLength");
        ExifInterface exif6 = this.readExif;
        Intrinsics.checkNotNull(exif6);
        this.gpsAltitude = exif6.getAttribute("GPSAltitude");
        ExifInterface exif7 = this.readExif;
        Intrinsics.checkNotNull(exif7);
        this.gpsAltitudeRef = exif7.getAttribute("GPSAltitudeRef");
        ExifInterface exif8 = this.readExif;
        Intrinsics.checkNotNull(exif8);
        this.gpsDateStamp = exif8.getAttribute("GPSDateStamp");
        ExifInterface exif9 = this.readExif;
        Intrinsics.checkNotNull(exif9);
        this.gpsLatitude = exif9.getAttribute("GPSLatitude");
        ExifInterface exif10 = this.readExif;
        Intrinsics.checkNotNull(exif10);
        this.gpsLatitudeRef = exif10.getAttribute("GPSLatitudeRef");
        ExifInterface exif11 = this.readExif;
        Intrinsics.checkNotNull(exif11);
        this.gpsLongitude = exif11.getAttribute("GPSLongitude");
        ExifInterface exif12 = this.readExif;
        Intrinsics.checkNotNull(exif12);
        this.gpsLongitudeRef = exif12.getAttribute("GPSLongitudeRef");
        ExifInterface exif13 = this.readExif;
        Intrinsics.checkNotNull(exif13);
        this.gpsProcessingMethod = exif13.getAttribute("GPSProcessingMethod");
        ExifInterface exif14 = this.readExif;
        Intrinsics.checkNotNull(exif14);
        this.gpsTimeStamp = exif14.getAttribute("GPSTimeStamp");
        ExifInterface exif15 = this.readExif;
        Intrinsics.checkNotNull(exif15);
        this.isoSpeedRatings = exif15.getAttribute("ISOSpeedRatings");
        ExifInterface exif16 = this.readExif;
        Intrinsics.checkNotNull(exif16);
        this.make = exif16.getAttribute("Make");
        ExifInterface exif17 = this.readExif;
        Intrinsics.checkNotNull(exif17);
        this.model = exif17.getAttribute("Model");
        ExifInterface exif18 = this.readExif;
        Intrinsics.checkNotNull(exif18);
        this.orientation = exif18.getAttribute("Orientation");
        ExifInterface exif19 = this.readExif;
        Intrinsics.checkNotNull(exif19);
        this.whiteBalance = exif19.getAttribute("WhiteBalance");
    }

    /**
     * Every format and input check runs before any file is opened, so a rejected target is left
     * untouched.
     */
    public final void saveAttributes() throws IOException {
        ExifInterface exif = this.writeExif;
        if (exif == null) {
            return;
        }
        String fNumber = this.fNumber;
        if (fNumber != null) {
            exif.setAttribute("FNumber", fNumber);
        }
        if (this.dateTime != null) {
            ExifInterface exif2 = this.writeExif;
            Intrinsics.checkNotNull(exif2);
            exif2.setAttribute("DateTime", this.dateTime);
        }
        if (this.exposureTime != null) {
            ExifInterface exif3 = this.writeExif;
            Intrinsics.checkNotNull(exif3);
            exif3.setAttribute("ExposureTime", this.exposureTime);
        }
        if (this.flash != null) {
            ExifInterface exif4 = this.writeExif;
            Intrinsics.checkNotNull(exif4);
            exif4.setAttribute("Flash", this.flash);
        }
        if (this.focalLength != null) {
            ExifInterface exif5 = this.writeExif;
            Intrinsics.checkNotNull(exif5);
            exif5.setAttribute("FocalLength", this.focalLength);
        }
        if (this.gpsAltitude != null) {
            ExifInterface exif6 = this.writeExif;
            Intrinsics.checkNotNull(exif6);
            exif6.setAttribute("GPSAltitude", this.gpsAltitude);
        }
        if (this.gpsAltitudeRef != null) {
            ExifInterface exif7 = this.writeExif;
            Intrinsics.checkNotNull(exif7);
            exif7.setAttribute("GPSAltitudeRef", this.gpsAltitudeRef);
        }
        if (this.gpsDateStamp != null) {
            ExifInterface exif8 = this.writeExif;
            Intrinsics.checkNotNull(exif8);
            exif8.setAttribute("GPSDateStamp", this.gpsDateStamp);
        }
        if (this.gpsLatitude != null) {
            ExifInterface exif9 = this.writeExif;
            Intrinsics.checkNotNull(exif9);
            exif9.setAttribute("GPSLatitude", this.gpsLatitude);
        }
        if (this.gpsLatitudeRef != null) {
            ExifInterface exif10 = this.writeExif;
            Intrinsics.checkNotNull(exif10);
            exif10.setAttribute("GPSLatitudeRef", this.gpsLatitudeRef);
        }
        if (this.gpsLongitude != null) {
            ExifInterface exif11 = this.writeExif;
            Intrinsics.checkNotNull(exif11);
            exif11.setAttribute("GPSLongitude", this.gpsLongitude);
        }
        if (this.gpsLongitudeRef != null) {
            ExifInterface exif12 = this.writeExif;
            Intrinsics.checkNotNull(exif12);
            exif12.setAttribute("GPSLongitudeRef", this.gpsLongitudeRef);
        }
        if (this.gpsProcessingMethod != null) {
            ExifInterface exif13 = this.writeExif;
            Intrinsics.checkNotNull(exif13);
            exif13.setAttribute("GPSProcessingMethod", this.gpsProcessingMethod);
        }
        if (this.gpsTimeStamp != null) {
            ExifInterface exif14 = this.writeExif;
            Intrinsics.checkNotNull(exif14);
            exif14.setAttribute("GPSTimeStamp", this.gpsTimeStamp);
        }
        if (this.isoSpeedRatings != null) {
            ExifInterface exif15 = this.writeExif;
            Intrinsics.checkNotNull(exif15);
            exif15.setAttribute("ISOSpeedRatings", this.isoSpeedRatings);
        }
        if (this.make != null) {
            ExifInterface exif16 = this.writeExif;
            Intrinsics.checkNotNull(exif16);
            exif16.setAttribute("Make", this.make);
        }
        if (this.model != null) {
            ExifInterface exif17 = this.writeExif;
            Intrinsics.checkNotNull(exif17);
            exif17.setAttribute("Model", this.model);
        }
        if (this.orientation != null) {
            ExifInterface exif18 = this.writeExif;
            Intrinsics.checkNotNull(exif18);
            exif18.setAttribute("Orientation", this.orientation);
        }
        if (this.whiteBalance != null) {
            ExifInterface exif19 = this.writeExif;
            Intrinsics.checkNotNull(exif19);
            exif19.setAttribute("WhiteBalance", this.whiteBalance);
        }
        ExifInterface target = this.writeExif;
        Intrinsics.checkNotNull(target);
        int mimeType = target.mMimeType;
        // Only mime types 4, 13 and 14 have a writer below, for JPEG, PNG and WebP in that order;
        // any other type fails here.
        if (mimeType != 4 && mimeType != 13 && mimeType != 14) {
            throw new IOException("ExifInterface only supports saving attributes for JPEG, PNG, and WebP formats.");
        }
        // The image must be reachable by file name or seekable descriptor, because it is read from
        // and written back to the same place.
        if (target.mSeekableFileDescriptor == null && target.mFilename == null) {
            throw new IOException("ExifInterface does not support saving attributes for the current input.");
        }
        if (target.mHasThumbnail && target.mHasThumbnailStrips && !target.mAreThumbnailStripsConsecutive) {
            throw new IOException("ExifInterface does not support saving attributes when the image file has non-consecutive thumbnail strips");
        }
        // Thumbnail bytes are loaded only for compression 6 or 7 and held for the format writer;
        // they are cleared at the end of a successful save.
        int compression = target.mThumbnailCompression;
        target.mThumbnailBytes = compression != 6 && compression != 7 ? null : target.getThumbnailBytes();

        // Copy the original image into a temp file first
        File tempFile;
        FileInputStream originalIn = null;
        FileOutputStream tempOut = null;
        try {
            tempFile = File.createTempFile("temp", "tmp");
            // The file name is preferred over the descriptor, and the descriptor is rewound to 0
            // so the copy starts at the first byte. A failure here is rethrown as IOException
            // before the target is changed.
            if (target.mFilename != null) {
                originalIn = new FileInputStream(target.mFilename);
            } else {
                ExifUtils.seek(target.mSeekableFileDescriptor, 0L, OsConstants.SEEK_SET);
                originalIn = new FileInputStream(target.mSeekableFileDescriptor);
            }
            tempOut = new FileOutputStream(tempFile);
            IoUtils.copy(originalIn, tempOut);
        } catch (Exception e) {
            throw new IOException("Failed to copy original file to temp file", e);
        } finally {
            // Both streams are closed whether or not the copy succeeded.
            IoUtils.closeQuietly(originalIn);
            IoUtils.closeQuietly(tempOut);
        }

        // Write the image back with the new attributes; restore the original on failure
        boolean keepTempFile = false;
        BufferedInputStream bufferedIn = null;
        BufferedOutputStream bufferedOut = null;
        try {
            FileInputStream tempIn = null;
            FileOutputStream targetOut = null;
            try {
                tempIn = new FileInputStream(tempFile);
                // Opening a FileOutputStream on the name truncates the file, so from here the
                // original bytes exist only in the temp copy.
                if (target.mFilename != null) {
                    targetOut = new FileOutputStream(target.mFilename);
                } else {
                    // Rewinding makes the new image overwrite the descriptor's contents from
                    // offset 0.
                    ExifUtils.seek(target.mSeekableFileDescriptor, 0L, OsConstants.SEEK_SET);
                    targetOut = new FileOutputStream(target.mSeekableFileDescriptor);
                }
                bufferedIn = new BufferedInputStream(tempIn);
                bufferedOut = new BufferedOutputStream(targetOut);
                // The writer reads the original from the temp copy and writes the image with the
                // updated attributes to the target.
                int format = target.mMimeType;
                if (format == 4) {
                    target.saveJpegAttributes(bufferedIn, bufferedOut);
                } else if (format == 13) {
                    target.savePngAttributes(bufferedIn, bufferedOut);
                } else if (format == 14) {
                    target.saveWebpAttributes(bufferedIn, bufferedOut);
                }
            } catch (Exception e) {
                // When the rewrite fails, the temp copy is written back over the partly written
                // target to restore the original bytes. The bytes still buffered for the target are
                // dropped, so the close below cannot write them over the restored file; the first
                // streams are closed before they are opened again (a descriptor stays open for the
                // restore).
                bufferedOut = null;
                IoUtils.closeQuietly(tempIn);
                if (target.mFilename != null) {
                    IoUtils.closeQuietly(targetOut);
                }
                // The restore reopens the temp copy and, for a descriptor, rewinds it again so the
                // original lands at offset 0.
                try {
                    tempIn = new FileInputStream(tempFile);
                    if (target.mFilename == null) {
                        ExifUtils.seek(target.mSeekableFileDescriptor, 0L, OsConstants.SEEK_SET);
                        targetOut = new FileOutputStream(target.mSeekableFileDescriptor);
                    } else {
                        targetOut = new FileOutputStream(target.mFilename);
                    }
                    IoUtils.copy(tempIn, targetOut);
                } catch (Exception e1) {
                    keepTempFile = true;
                    throw new IOException("Failed to save new file. Original file is stored in "
                            + tempFile.getAbsolutePath(), e1);
                } finally {
                    IoUtils.closeQuietly(tempIn);
                    IoUtils.closeQuietly(targetOut);
                }
                // Even after a successful restore the call fails, with the original write error as
                // its cause.
                throw new IOException("Failed to save new file", e);
            }
        } finally {
            // On success, closing the buffered output flushes the remaining bytes to the target;
            // the temp file is deleted unless the restore failed.
            IoUtils.closeQuietly(bufferedIn);
            IoUtils.closeQuietly(bufferedOut);
            if (!keepTempFile) {
                tempFile.delete();
            }
        }
        // Reached only after a successful save; if the save throws, the loaded thumbnail bytes
        // stay set.
        target.mThumbnailBytes = null;
    }
}
