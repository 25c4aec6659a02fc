// Stand-in for Play services measurement's central object (invented name
// measurement.MeasurementCore): builds and initialises the components it holds. No measurement
// service exists here, so events stay in the local EventManager.
package measurement;

import android.content.Context;

import java.time.Clock;
import java.util.concurrent.atomic.AtomicInteger;

public class MeasurementCore implements MeasurementComponent {
    public final Context context;
    public final Clock clock = Clock.systemUTC();
    public final Logger logger = new Logger();
    public final ValueConverter converter = new ValueConverter();
    public final LogFormatter formatter = new LogFormatter();
    public final LifecycleComponent worker = new LifecycleComponent();
    public final Config config = new Config();
    public final Scheduler scheduler = new Scheduler();
    public final AppInfo appInfo;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public int componentCount;
    /** The default for data collection; null when none was set. */
    public Boolean defaultDataCollection;
    /** Data collection as set explicitly; null when never set. */
    public Boolean dataCollectionEnabled;
    public Storage storage;
    public EventStore eventStore;
    public ConfigStore configStore;
    public EventManager eventManager;
    public ServiceConnector serviceConnector;
    public ComponentContainer measurementManager;

    public MeasurementCore(Context context) {
        this.context = context;
        AppState.context = context;
        this.appInfo = new AppInfo(context);
        storage = new Storage(this);
        storage.initialize();
        eventStore = new EventStore(this);
        eventStore.initialize();
        eventManager = new EventManager(this);
        eventManager.initialize();
        configStore = new ConfigStore(this);
        configStore.initialize();
        serviceConnector = new ServiceConnector(this);
        serviceConnector.initialize();
        measurementManager = new ComponentContainer(this);
        measurementManager.initialize();
    }

    /** Throws when a component was never created. */
    public static void requireNonNull(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Throws when a component was never created or is not initialised yet. */
    public static void requireComponent(Object component) {
        requireNonNull(component);
        if (component instanceof InitializableComponent && !((InitializableComponent) component).initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    /** An explicit setting wins; otherwise the default, which is on when unset. */
    public boolean isDataCollectionEnabled() {
        if (dataCollectionEnabled != null) {
            return dataCollectionEnabled;
        }
        return defaultDataCollection == null || defaultDataCollection;
    }

    public boolean isAnalyticsEnabled() {
        return isDataCollectionEnabled();
    }

    public EventManager getEventDispatcher() {
        requireComponent(eventManager);
        return eventManager;
    }

    public ServiceConnector getServiceConnector() {
        requireComponent(serviceConnector);
        return serviceConnector;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /** Same as requireComponent. */
    public static void checkInitialized(Object component) {
        requireComponent(component);
    }

    /** Same as requireNonNull. */
    public static void checkCreated(Object component) {
        requireNonNull(component);
    }

    private static volatile MeasurementCore shared;

    /** The process's one core, made on first use from the application Context. */
    public static MeasurementCore getInstance(Context context, Object parameters, Long initTime) {
        // This stub ignores parameters and initTime, while the real measurement core takes its
        // initial settings and start time from them.
        if (shared == null) {
            synchronized (MeasurementCore.class) {
                if (shared == null) {
                    shared = new MeasurementCore(context.getApplicationContext());
                }
            }
        }
        return shared;
    }

    /** Same as requireComponent. */
    public static void ensureInitialized(Object component) {
        requireComponent(component);
    }
}
