// Stand-in for the transport runtime's builder of a metrics report's time window (invented name
// messaging.DefaultSupplier): holds the value it was made with.
package messaging;

public final class DefaultSupplier {
    public final int value;

    public DefaultSupplier(int value) {
        this.value = value;
    }
}
