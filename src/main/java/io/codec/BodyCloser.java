package io.codec;

import packet.PacketBody;

import runtime.NullChecks;

/**
 * Extends this package's abstract Runnable, not java.lang.Runnable.
 */
public final class BodyCloser extends Runnable {
    public final int kind;
    public final PacketBody body;

    public BodyCloser(PacketBody d, int kind) {
        super();
        this.kind = kind;
        // Both kinds require a non-null body. run releases it the same way for either kind.
        switch (kind) {
            case 1:
                NullChecks.checkNotNullParameter(d, "body");
                body = d;
                return;
            default:
                NullChecks.checkNotNullParameter(d, "body");
                this.body = d;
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
