// Stand-in for Play services measurement's upload answer runnable (invented name
// measurement.ResponseTask): hands the response to the upload's callback (its task's argument).
package measurement;

import app.measurement.task.DispatchTask;

import java.io.IOException;
import java.util.Map;

public final class ResponseTask implements Runnable {
    public DispatchTask task;
    public int code;
    public IOException error;
    public byte[] body;
    public Map headers;

    @Override
    public void run() {
        ((UploadCallback) task.argument).onCompleted(code, error, body, headers);
    }
}
