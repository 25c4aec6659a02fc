/*
 * Immutable result that pairs an open InputStream with its MIME type and byte length. The uri and
 * the stream must be non-null, though the uri is only checked and not kept; mimeType may be null.
 */
package app.bridge2;

import android.net.Uri;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class StreamResult {
    public final InputStream inputStream;
    public final long length;
    public final String mimeType;

    public StreamResult(Uri uri, InputStream inputStream, String mimeType, long length) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        this.inputStream = inputStream;
        this.mimeType = mimeType;
        this.length = length;
    }
}
