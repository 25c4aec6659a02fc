// Stand-in for the transport runtime's Uploader (invented name scheduling.UploadJob): store is its
// event store.
package scheduling;

public final class UploadJob {
    public final Object store;

    public UploadJob(Object store) {
        this.store = store;
    }
}
