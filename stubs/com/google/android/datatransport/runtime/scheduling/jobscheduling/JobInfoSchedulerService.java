// Stand-in for Google datatransport's JobInfoSchedulerService: the JobService that runs scheduled
// uploads; its callers only finish jobs through JobService.jobFinished.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
}
