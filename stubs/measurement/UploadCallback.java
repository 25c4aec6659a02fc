// Stand-in for Play services measurement's upload callback (invented name measurement.UploadCallback):
// the HTTP status, the failure, the body and the headers of one upload.
package measurement;

import java.util.Map;

public interface UploadCallback {
    void onCompleted(int code, Throwable error, byte[] body, Map headers);
}
