/*
 * Wraps an Android Context and offers several services on it: running a loader callback on a
 * short-lived background executor, building a RuntimeComponent provider graph, package lookups, an
 * instant-app check for Binder callers, and access to the measurement logger. The constructor's
 * mode argument decides which context is stored; the no-argument constructor leaves it null.
 * createComponents checks for that null, but the lookup, instant-app and measurement methods use
 * the context directly. The methods share no other state and can be called in any order.
 */
package app.bridge2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import androidx.emoji2.text.g;

import com.google.android.gms.internal.measurement.M1_2;

import cache.CachedProvider;
import common.Checks;
import factory.ContextFactory;
import holder.ContextHolder;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import measurement.Logger;
import measurement.MeasurementCore;
import platform.ActivityHolder;
import provider.ValueProvider;
import purchase.LoaderTask;
import results.Results;
import runtime.CompositeProvider;
import runtime.RuntimeComponent;
import runtime.SourceFactory;
import scheduling.SchedulerConfig;
import scheduling.SchedulerProvider;
import threads.NamedThreadFactory;
import worker.WorkerProvider;

public final class AppServiceBridge implements g {
    public Context context;

    /**
     * The mode decides what is stored: 3 keeps the argument as given, 4 keeps it after
     * Checks.checkNotNull, 5 checks both the argument and its application context and stores the
     * latter, and any other value stores the application context unchecked, so a null argument
     * there throws NullPointerException.
     */
    public AppServiceBridge(Context context, int mode) {
        switch (mode) {
            case 3:
                this.context = context;
                return;
            case 4:
                Checks.checkNotNull(context);
                this.context = context;
                return;
            case 5:
                Checks.checkNotNull(context);
                Context applicationContext = context.getApplicationContext();
                Checks.checkNotNull(applicationContext);
                this.context = applicationContext;
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }

    @Override
    public void a(Results callback) {
        // Zero core threads and at most one means tasks run one at a time in submission order, and
        // the unbounded deque holds any that wait.
        NamedThreadFactory threadFactory = new NamedThreadFactory(1, "EmojiCompatInitializer");
        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        // Allowing core timeout lets the single thread end after 15 idle seconds; the executor
        // itself goes to LoaderTask along with the callback.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new LoaderTask(this, callback, threadPoolExecutor, 2));
    }

    public RuntimeComponent createComponents() {
        final Context context = this.context;
        if (context != null) {
            final RuntimeComponent component = new RuntimeComponent();
            // The same provider objects are passed into several constructors below, and
            // storeProvider is sometimes passed more than once to a single constructor.
            component.sourceProvider = CachedProvider.of(SourceFactory.INSTANCE);
            ContextHolder holder = new ContextHolder(context);
            component.contextHolder = holder;
            final ContextFactory firstFactory = new ContextFactory(holder, 0);
            component.factoryProvider = CachedProvider.of(new M1_2(holder, 16, firstFactory));
            ContextHolder storedHolder = component.contextHolder;
            // A second ContextFactory over the same holder, built with argument 1, feeds the store
            // provider, while the argument-0 factory above feeds the factory provider.
            component.nameFactory = new ContextFactory(storedHolder, 1);
            ValueProvider configProvider = CachedProvider.of(new SchedulerConfig(storedHolder));
            ContextFactory nameFactory = component.nameFactory;
            ValueProvider storeProvider = CachedProvider.of(new CompositeProvider(nameFactory, configProvider));
            component.storeProvider = storeProvider;
            SchedulerConfig defaultConfig = new SchedulerConfig();
            ContextHolder schedulerHolder = component.contextHolder;
            SchedulerProvider schedulerProvider = new SchedulerProvider(schedulerHolder, storeProvider, defaultConfig);
            ValueProvider sourceProvider = component.sourceProvider;
            ValueProvider factoryProvider = component.factoryProvider;
            CompositeProvider composite = new CompositeProvider(sourceProvider, factoryProvider, schedulerProvider, storeProvider, storeProvider);
            WorkerProvider workerProvider = new WorkerProvider(schedulerHolder, factoryProvider, storeProvider, schedulerProvider, sourceProvider, storeProvider, storeProvider);
            SchedulerProvider scheduledProvider = new SchedulerProvider(sourceProvider, storeProvider, schedulerProvider, storeProvider);
            // runtimeProvider is assembled last because its inputs are read from fields set
            // earlier, and reordering would pass nulls into these constructors.
            component.runtimeProvider = CachedProvider.of(new CompositeProvider(composite, workerProvider, scheduledProvider));
            return component;
        }
        // Reached when the stored context is null, for example after the no-argument constructor
        // or mode 3 given null.
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }

    /**
     * The signature takes flags first, but the arguments are passed on to PackageManager in the
     * reverse order; NameNotFoundException propagates when the package is absent.
     */
    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallingAppInstant() {
        // A caller with this process's uid is checked through ActivityHolder on this context; any
        // other caller is resolved to a name through PackageManager and checked there, and an
        // unknown uid gives false.
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = this.context;
        if (callingUid == myUid) {
            return ActivityHolder.isInstantApp(context);
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    public void startMeasurementService() {
        // Both measurement methods fetch the MeasurementCore instance for this context and call
        // ensureInitialized on its logger before using it.
        MeasurementCore measurementCore = MeasurementCore.getInstance(this.context, null, null);
        Logger logger = measurementCore.logger;
        MeasurementCore.ensureInitialized(logger);
        logger.info.log("Local AppMeasurementService is starting up");
    }

    public Logger getMeasurementLogger() {
        MeasurementCore measurementCore = MeasurementCore.getInstance(this.context, null, null);
        Logger logger = measurementCore.logger;
        MeasurementCore.ensureInitialized(logger);
        return logger;
    }

    public AppServiceBridge() {
    }
}
