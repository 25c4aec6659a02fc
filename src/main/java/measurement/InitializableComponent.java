/*
 * Component with a one-shot initialize step. Construction bumps the core's componentCount, and
 * initialize bumps initializedCount only when onInitialize returns false.
 */
package measurement;

public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public InitializableComponent(MeasurementCore core) {
        super(core);
        ((MeasurementCore) this.core).componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * A second call throws once initialized is set, whether by this method or by the subclass.
     */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!onInitialize()) {
            ((MeasurementCore) this.core).initializedCount.incrementAndGet();
            this.initialized = true;
        }
    }

    /** Returning true leaves the initialized state to the subclass. */
    public abstract boolean onInitialize();
}
