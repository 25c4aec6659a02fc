/*
 * Releases a ByteReadPacket when run, as one of this package's CodecRunnable tasks. Both kind
 * branches store the packet the same way after a not-null check, and run releases it for every
 * kind, so kind only records which variant was built.
 */
package io.codec;

import io.ktor.utils.io.core.ByteReadPacket;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extends this package's abstract CodecRunnable, not java.lang.Runnable.
 */
public final class BodyCloser extends CodecRunnable {
    public final int kind;
    public final ByteReadPacket body;

    public BodyCloser(ByteReadPacket packetBody, int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 1:
                // A null packet fails here in the constructor rather than later in run.
                Intrinsics.checkNotNullParameter(packetBody, "body");
                body = packetBody;
                return;
            default:
                Intrinsics.checkNotNullParameter(packetBody, "body");
                this.body = packetBody;
                return;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.body.release();
                return;
            default:
                body.release();
                return;
        }
    }
}
