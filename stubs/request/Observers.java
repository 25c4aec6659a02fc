// Stand-in for Ktor's ApplicationSendPipeline (the pipeline a response passes before it is sent)
// under the invented name request.Observers; the served pipeline does the work.
package request;

import io.ktor.server.response.ApplicationSendPipeline;

public class Observers extends ApplicationSendPipeline {
    public Observers(boolean developmentMode) {
        super(developmentMode);
    }
}
