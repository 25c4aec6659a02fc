// Stand-in for Ktor's io.ktor.util.pipeline.Pipeline under the invented name core.Pipeline: the
// served pipeline runs the phases; isDebug is its developmentMode.
package core;

import io.ktor.util.pipeline.PipelinePhase;

public class Pipeline extends io.ktor.util.pipeline.Pipeline<Object, Object> {
    public Pipeline(PipelinePhase... phases) {
        super(phases);
    }

    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean getDevelopmentMode() {
        return isDebug();
    }
}
