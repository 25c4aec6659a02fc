// Stand-in for the transport runtime's LogEventDropped.Reason (invented name metrics.DropReason);
// code is the number stored in log_event_dropped.reason.
package metrics;

/**
 * Only two of the runtime's reasons are defined here.
 */
public enum DropReason {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1);

    public final int code;

    DropReason(int code) {
        this.code = code;
    }
}
