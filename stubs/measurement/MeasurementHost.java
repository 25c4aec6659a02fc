// Stand-in for Play services measurement's network component (invented name
// measurement.MeasurementHost): core is the MeasurementCore, worker its worker.
package measurement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class MeasurementHost {
    public final Object core;

    public MeasurementHost(MeasurementCore core) {
        this.core = core;
    }

    public LifecycleComponent worker() {
        return ((MeasurementCore) core).worker;
    }

    /** The whole response body. */
    public static byte[] readResponse(HttpURLConnection connection) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return out.toByteArray();
    }
}
