// Stand-in for Ktor's ApplicationReceivePipeline (the pipeline that turns a request body into the
// type asked for) under the invented name body.BodyHandling; the served pipeline does the work.
package body;

import io.ktor.server.request.ApplicationReceivePipeline;

public class BodyHandling extends ApplicationReceivePipeline {
    public BodyHandling(boolean developmentMode) {
        super(developmentMode);
    }
}
