package app.pipeline;

import body.BodyHandling;
import core.Pipeline;
import io.ktor.util.pipeline.PipelinePhase;
import request.Observers;

public class ClientPipelinePhases extends Pipeline {
    public static final PipelinePhase SETUP = new PipelinePhase("Setup");
    public static final PipelinePhase MONITORING = new PipelinePhase("Monitoring");
    public static final PipelinePhase PLUGINS = new PipelinePhase("Plugins");
    public static final PipelinePhase CALL = new PipelinePhase("Call");
    public static final PipelinePhase FALLBACK = new PipelinePhase("Fallback");
    public final EventDatabase config;
    public final boolean debug;
    public final Observers observers;
    public final BodyHandling bodyHandling;

    public ClientPipelinePhases(boolean debug, EventDatabase eventDatabase) {
        // Phases run in the order listed, so SETUP always precedes CALL and FALLBACK comes last.
        super(new PipelinePhase[]{SETUP, MONITORING, PLUGINS, CALL, FALLBACK});
        this.debug = debug;
        this.config = eventDatabase;
        // Body handling and observers share the debug flag given here.
        this.bodyHandling = new BodyHandling(debug);
        this.observers = new Observers(debug);
    }

    @Override
    public final boolean isDebug() {
        return this.debug;
    }
}
