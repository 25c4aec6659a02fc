// Stand-in for Play services measurement's job service callbacks (invented name measurement.JobHost).
package measurement;

import android.app.job.JobParameters;

public interface JobHost {
    void finishJob(JobParameters params);
}
