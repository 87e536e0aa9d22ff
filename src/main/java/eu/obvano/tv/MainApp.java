/*
 * Application class that prepares the process on start. It plants a Timber tree, starts Koin with
 * the app modules, creates and releases a subtitle manager, turns on Firebase Analytics and
 * Crashlytics collection, and schedules background work. Koin is started before onCreate resolves
 * anything through PlayerFlows.koinOf, and the NetworkMonitor lazy is first read in onAppStart,
 * after that. A process-lifecycle observer shares lastStopTimeMillis and the NetworkMonitor,
 * registering the network callback when the app comes to the foreground and unregistering it when
 * it goes to the background. onTerminate shuts down the Wasabi runtime.
 */
package eu.obvano.tv;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.NetworkRequest;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;

import com.droidlogic.app.SubtitleManager;
import com.google.firebase.FirebaseApp;

import app.device.FilteredLogTree;
import app.device.NetworkMonitor;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.di.AppModule;
import app.di.DatabaseModule;
import app.di.PlayerModule2;
import app.di.ServiceModule;
import app.di.StorageModule;
import app.di.ViewModelModule;

import eu.obvano.data.utils.DeleteOldDatabaseItemsWorker;
import eu.obvano.data.utils.DeleteRealmFilesWorker;

import eu.obvano.tv.player.MarlinRuntime;
import eu.obvano.tv.player.PlayerFlows;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import kotlin.LazyThreadSafetyMode;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.work.WorkManager;

import org.koin.android.ext.koin.KoinExtKt;

import org.koin.core.KoinApplication;

import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.error.KoinAppAlreadyStartedException;

import app.player.AmlogicSubtitleManager;

import org.koin.core.logger.Level;

import org.koin.core.module.Module;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import timber.log.Timber;

public final class MainApp extends Application implements androidx.work.Configuration.Provider {

    /** WorkManager's default setup, for when it is asked for before its start-up provider has run. */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    /**
     * Resolved on the first getValue, which happens in onAppStart; SYNCHRONIZED makes concurrent
     * first reads share one NetworkMonitor. The app itself is passed as the ComponentCallbacks the
     * provider resolves through.
     */
    public final Lazy networkMonitor = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new NetworkMonitorProvider(this, null, null));

    /**
     * 0 while the app is in the foreground; otherwise the System.currentTimeMillis value taken
     * when the process last stopped.
     */
    public long lastStopTimeMillis;

    /**
     * Registered on ProcessLifecycleOwner, so ON_START and ON_STOP follow the app as a whole
     * rather than single activities.
     */
    public final LifecycleObserver appLifecycleObserver = new LifecycleObserver() {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public final void onAppStart() {
            Timber.d("onAppStart()");
            MainApp.this.lastStopTimeMillis = 0L;
            NetworkMonitor networkMonitor = (NetworkMonitor) MainApp.this.networkMonitor.getValue();
            // connectedToInternet doubles as a registration flag, keeping register and unregister
            // calls paired across repeated starts and stops.
            if (!networkMonitor.connectedToInternet) {
                networkMonitor.connectedToInternet = true;
                networkMonitor.connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkMonitor.networkCallback);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public final void onAppStop() {
            Timber.d("onAppStop()");
            MainApp.this.lastStopTimeMillis = System.currentTimeMillis();
            NetworkMonitor networkMonitor = (NetworkMonitor) MainApp.this.networkMonitor.getValue();
            if (networkMonitor.connectedToInternet) {
                networkMonitor.connectedToInternet = false;
                networkMonitor.connectivityManager.unregisterNetworkCallback(networkMonitor.networkCallback);
                // Set explicitly because, once unregistered, the callback gets no further network
                // events to update this state with.
                networkMonitor.setConnected(false);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // Plant the app's log tree
        FilteredLogTree logTree = new FilteredLogTree();
        // Planted first so every later step in onCreate can log through Timber.
        Timber.plant(logTree);

        // Koin setup: logger, Android context and the app modules
        final class KoinAppDeclaration extends Lambda implements Function1 {
            @Override
            public Object invoke(Object receiver) {
                KoinApplication koinApplication = (KoinApplication) receiver;
                // ERROR, not INFO: at INFO, Koin 3.0 times the module loading through kotlin.time.TimeMark as the
                // class it was before Kotlin 1.6, which the Kotlin runtime here no longer has.
                Level level = Level.ERROR;
                KoinExtKt.androidLogger(koinApplication, level);
                MainApp app = MainApp.this;
                KoinExtKt.androidContext(koinApplication, app);
                Module[] modules = {AppModule.module, DatabaseModule.module, ServiceModule.module,
                        StorageModule.module, PlayerModule2.module, ViewModelModule.module};
                List moduleList = Arrays.asList(modules);
                koinApplication.modules(moduleList);
                return Unit.INSTANCE;
            }

            public KoinAppDeclaration() {
                super(1);
            }
        }
        Function1<KoinApplication, Unit> appDeclaration = new KoinAppDeclaration();
        // Only one Koin application may exist per process; a second start throws.
        // The global reference is set before the modules are declared, so code run during
        // loading can reach Koin.
        DefaultContextExtKt.startKoin(appDeclaration);

        // Create a subtitle manager and release it right away
        SubtitleManager manager = AmlogicSubtitleManager.create(new MediaPlayer());
        if (manager != null) {
            // create may return null, in which case there is nothing to release.
            manager.release();
        }

        // What Firebase's init provider does before onCreate on a device; it returns the app that already stands.
        FirebaseApp.initializeApp(this);
        // Enable Firebase Analytics collection
        Boolean collectionEnabled = Boolean.TRUE;
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(collectionEnabled);

        // Enable Firebase Crashlytics collection
        // An explicit value overrides the default from the manifest.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(collectionEnabled);

        // Export to BigQuery
        FirebaseMessaging.getInstance().setDeliveryMetricsExportToBigQuery(true);

        LifecycleOwner processLifecycle = ProcessLifecycleOwner.get();
        // If the process is already started, the observer is brought up to the current state at
        // once and so gets ON_START straight away.
        processLifecycle.getLifecycle().addObserver(appLifecycleObserver);

        // DeleteRealmFilesWorker writes "is_realm_files_cleaned" into the SharedPreferences it
        // resolves from Koin; once that value is true, no cleanup is enqueued here.
        Object preferences = PlayerFlows.koinOf(this).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        boolean isRealmFilesCleaned = ((SharedPreferences) preferences).getBoolean("is_realm_files_cleaned", false);
        if (!isRealmFilesCleaned) {
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DeleteRealmFilesWorker.class);
            HashMap<String, Object> inputValues = new HashMap<>();
            inputValues.put("realm_file_name", "default.realm");
            Data inputData = new Data(inputValues);
            // Serializes the data only to check it against WorkManager's size limit, which throws
            // IllegalStateException if exceeded; the bytes are discarded.
            Data.toByteArrayInternal(inputData);
            builder.setInputData(inputData);
            OneTimeWorkRequest request = builder.build();
            // With KEEP, if work named "delete_realm_files" is still pending or running from an
            // earlier start, this new request is dropped, so restarts before it finishes do not
            // queue duplicates.
            WorkManager.getInstance(this).enqueueUniqueWork("delete_realm_files", ExistingWorkPolicy.KEEP, request);
        }

        PeriodicWorkRequest.Builder periodicBuilder = new PeriodicWorkRequest.Builder(DeleteOldDatabaseItemsWorker.class, 1L, TimeUnit.DAYS);
        PeriodicWorkRequest periodicRequest = periodicBuilder.build();
        // KEEP leaves an existing daily schedule in place, so launching again does not restart the
        // one-day period; for example, three launches in one day still leave a single schedule.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("delete_old_database_items", ExistingPeriodicWorkPolicy.KEEP, periodicRequest);
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this shutdown does
        // not run when a device kills the process.
        super.onTerminate();

        MarlinRuntime marlinRuntime = (MarlinRuntime) PlayerFlows.koinOf(this)
                .get(Reflection.getOrCreateKotlinClass(MarlinRuntime.class), null, null);
        // Clearing the flag before shutdown means a repeated call skips it and the runtime reads
        // as not initialized afterwards.
        if (marlinRuntime.initialized) {
            marlinRuntime.initialized = false;
            com.intertrust.wasabi.Runtime.shutdown();
        }
    }
}
