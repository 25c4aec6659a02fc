// Stand-in for ktor-io's writer scope (generated name io.ktor.utils.io.I_2): a holds the channel
// the scope writes into.
package io.ktor.utils.io;

public class I_2 {
    public final Object a;

    public I_2(Object channel) {
        this.a = channel;
    }
}
