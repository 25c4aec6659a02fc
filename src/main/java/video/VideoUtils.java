/*
 * Reads a clip's length through MediaMetadataRetriever and copies a clip's samples up to a time
 * limit from a MediaExtractor into a MediaMuxer, so the output is cut without decoding. Both
 * methods turn runtime failures of the media classes into IOException and release their media
 * objects in finally blocks.
 */
package video;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads a recorded clip's length and cuts a clip to a maximum length.
 */
public final class VideoUtils {
    private VideoUtils() {
    }

    /**
     * The clip's length in whole seconds, rounded up; 0 when the file carries no duration. A file
     * that is missing or cannot be opened is an IOException.
     */
    public static int getDuration(File file) throws IOException {
        // The file is checked before the retriever is created, so a missing path fails with a
        // clear message.
        if (!file.isFile()) {
            throw new IOException("No such video file: " + file);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            // The duration comes back as a decimal string of milliseconds, or null when the file
            // has none.
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (millis == null) {
                return 0;
            }
            long ms = Long.parseLong(millis.trim());
            // Adding 999 before integer division rounds up: 1001 ms gives 2000 / 1000 = 2, 1000 ms
            // stays 1, and 0 ms gives 0.
            return (int) ((ms + 999) / 1000);
        } catch (RuntimeException e) {
            // Any runtime failure, such as a NumberFormatException from a non-numeric duration, is
            // turned into an IOException.
            throw new IOException("Cannot read the duration of " + file, e);
        } finally {
            try {
                // Failures of release are ignored, so they cannot replace the result or the
                // exception already being thrown.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /**
     * Copies the first maxMillis milliseconds of every track of source into target as an MPEG-4
     * file, without re-encoding.
     */
    public static void trim(File source, File target, int maxMillis) throws IOException {
        // The limit is in microseconds, the unit of getSampleTime. Multiplying by a long keeps
        // large limits from overflowing int: 5000 ms gives 5,000,000 µs.
        long limitUs = maxMillis * 1000L;
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean started = false;
        try {
            extractor.setDataSource(source.getAbsolutePath());
            int trackCount = extractor.getTrackCount();
            if (trackCount == 0) {
                throw new IOException("No tracks in " + source);
            }
            muxer = new MediaMuxer(target.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // trackMap maps each extractor track index to the index the muxer gave that track.
            int[] trackMap = new int[trackCount];
            // The buffer starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE any track
            // declares, so every sample fits.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                // Every track is selected, so readSampleData returns samples of all tracks
                // interleaved in the extractor's order.
                extractor.selectTrack(i);
                trackMap[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            // All addTrack calls must come before start. started records whether stop may be
            // called in finally.
            muxer.start();
            started = true;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                // A negative size means the extractor has no more samples.
                if (info.size < 0) {
                    break;
                }
                info.presentationTimeUs = extractor.getSampleTime();
                // The first sample later than the limit ends the copy for every track, not only
                // its own. A sample at exactly limitUs is still written.
                if (info.presentationTimeUs > limitUs) {
                    break;
                }
                // The extractor's sync flag becomes the muxer's key-frame flag, so the output
                // keeps its key frames.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(trackMap[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
        } catch (RuntimeException e) {
            throw new IOException("Cannot trim " + source, e);
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (started) {
                        muxer.stop();
                    }
                    muxer.release();
                } catch (RuntimeException e) {
                    // A failure while finishing the output deletes the target file.
                    target.delete();
                }
            }
        }
    }
}
