package host;

import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The system's media service, for a clip opened by path: reads its length from the file's MPEG-4
 * movie header (mvhd) and gives it as METADATA_KEY_DURATION, as the real retriever would. Other
 * files, and every other key, stay as Robolectric's retriever has them (unknown).
 */
@Implements(MediaMetadataRetriever.class)
public class MediaFileRetriever extends ShadowMediaMetadataRetriever {

    @Implementation
    @Override
    protected void setDataSource(String path) {
        try {
            ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path)));
            // ISO_8859_1 maps each byte to one char, so the string index is the byte offset of the
            // box type in the file.
            int box = new String(file.array(), StandardCharsets.ISO_8859_1).indexOf("mvhd");
            if (box >= 0) {
                // version 0: 4-byte times, timescale, 4-byte duration; version 1: 8-byte ones.
                boolean wide = file.get(box + 4) == 1;
                // Offsets count from the type: 4 for the type, 4 for version and flags, then two
                // times of 4 bytes (total 16) or 8 bytes (total 24).
                long timescale = file.getInt(box + (wide ? 24 : 16)) & 0xffffffffL;
                long duration = wide ? file.getLong(box + 28) : file.getInt(box + 20) & 0xffffffffL;
                // Timescale units become milliseconds: timescale 600 and duration 1800 give 3000.
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration * 1000 / timescale));
            }
        } catch (IOException e) {
            // Not a readable file: nothing to tell.
        }
        // This runs whether or not a duration was added, so every other key keeps Robolectric's
        // answer.
        super.setDataSource(path);
    }
}
