/*
 * Defines a pipeline with five fixed phases. Each instance also holds an application environment
 * and a receive and a send pipeline that share its debug flag.
 */
package app.pipeline;

import io.ktor.server.request.ApplicationReceivePipeline;
import core.Pipeline;
import io.ktor.server.application.ApplicationEnvironment;
import io.ktor.util.pipeline.PipelinePhase;
import io.ktor.server.response.ApplicationSendPipeline;

public class ClientPipelinePhases extends Pipeline {
    /**
     * The static phases are shared by every instance; the constructor passes them in the order
     * Setup, Monitoring, Plugins, Call, Fallback.
     */
    public static final PipelinePhase SETUP = new PipelinePhase("Setup");
    public static final PipelinePhase MONITORING = new PipelinePhase("Monitoring");
    public static final PipelinePhase PLUGINS = new PipelinePhase("Plugins");
    public static final PipelinePhase CALL = new PipelinePhase("Call");
    public static final PipelinePhase FALLBACK = new PipelinePhase("Fallback");
    public final ApplicationEnvironment config;
    public final boolean debug;
    public final ApplicationSendPipeline observers;
    public final ApplicationReceivePipeline bodyHandling;

    public ClientPipelinePhases(boolean debug, ApplicationEnvironment environment) {
        super(new PipelinePhase[]{SETUP, MONITORING, PLUGINS, CALL, FALLBACK});
        this.debug = debug;
        this.config = environment;
        // The receive pipeline is kept in bodyHandling and the send pipeline in observers, both
        // built with the same debug flag.
        this.bodyHandling = new ApplicationReceivePipeline(debug);
        this.observers = new ApplicationSendPipeline(debug);
    }

    @Override
    public final boolean isDebug() {
        return this.debug;
    }
}
