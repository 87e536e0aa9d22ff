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

import app.script.h0_2;
import app.script.t0_2;

import app.di.AppModule;
import app.di.DatabaseModule;
import di.PlayerModule;
import app.di.ServiceModule;
import app.di.StorageModule;
import di.ViewModelModule;

import eu.obvano.data.utils.DeleteOldDatabaseItemsWorker;
import eu.obvano.data.utils.DeleteRealmFilesWorker;

import eu.obvano.tv.player.MarlinRuntime;
import eu.obvano.tv.player.PlayerFlows;

import hd.u1_2;

import i4.o_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kd.n_2;

import kotlin.LazyThreadSafetyMode;

import m1.j_2;

import m2.k_2;

import org.koin.core.error.KoinAppAlreadyStartedException;

import s2.g_2;

import s8.d0_2;

import app.player.AmlogicSubtitleManager;

import te.b_2;

import yc.i_2;

public final class MainApp extends Application {

    /**
     * Created lazily on first use, under a lock, so the lifecycle callbacks below do not resolve
     * it before Koin is started.
     */
    public final nc.c_2 networkMonitor = z9.a_2.p(LazyThreadSafetyMode.SYNCHRONIZED, new NetworkMonitorProvider(this, null, null));

    public long lastStopTimeMillis;

    public final j_2 appLifecycleObserver = new j_2() {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public final void onAppStart() {
            cf.a_2.a("onAppStart()");
            // Zero marks the app as being in the foreground.
            MainApp.this.lastStopTimeMillis = 0L;
            NetworkMonitor networkMonitor = (NetworkMonitor) MainApp.this.networkMonitor.getValue();
            // Here connectedToInternet acts as a guard that the network callback is registered, so
            // it is never registered twice.
            if (!networkMonitor.connectedToInternet) {
                networkMonitor.connectedToInternet = true;
                networkMonitor.connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkMonitor.networkCallback);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public final void onAppStop() {
            cf.a_2.a("onAppStop()");
            MainApp.this.lastStopTimeMillis = System.currentTimeMillis();
            NetworkMonitor networkMonitor = (NetworkMonitor) MainApp.this.networkMonitor.getValue();
            // The callback is unregistered only if it was registered, since unregistering an
            // unknown callback throws.
            if (networkMonitor.connectedToInternet) {
                networkMonitor.connectedToInternet = false;
                networkMonitor.connectivityManager.unregisterNetworkCallback(networkMonitor.networkCallback);
                // While stopped no network updates arrive, so the state is forced to disconnected.
                networkMonitor.setConnected(false);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // Plant the app's log tree
        FilteredLogTree logTree = new FilteredLogTree();
        List<cf.a_2.c_2> plantedTrees = cf.a_2.a;
        // A tree cannot be planted into the forest that dispatches to it.
        if (logTree == cf.a_2.c) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        List forest = cf.a_2.a;
        synchronized (forest) {
            ((ArrayList) forest).add(logTree);
            cf.a_2.c_2[] treeArray = new cf.a_2.c_2[((ArrayList) forest).size()];
            // The array copy is rebuilt under the lock so logging can read it without locking.
            cf.a_2.b = (cf.a_2.c_2[]) ((ArrayList) forest).toArray(treeArray);
        }

        // Koin setup: logger, Android context and the app modules
        final class KoinAppDeclaration extends i_2 implements xc.l_2 {
            @Override
            public Object l(Object receiver) {
                oe.a_2 koinApplication = (oe.a_2) receiver;
                b_2 level = b_2.INFO;
                g_2 koin = koinApplication.a_5;
                ie.a_2 logger = new ie.a_2(level);
                koin.c = logger;
                MainApp app = MainApp.this;
                // The Android context is declared before the modules so their definitions can
                // resolve it.
                if (((te.c_2) koinApplication.a_5.c).d(level)) {
                    ((te.c_2) koinApplication.a_5.c).c("[init] declare Android Context");
                }
                g_2 contextKoin = koinApplication.a_5;
                he.b_2 contextDefinition = new he.b_2(app);
                int count = 0;
                g_2.f(contextKoin, z9.a_2.r(n_2.f(false, false, contextDefinition, 3)), false, 2);
                ue.a_2[] modules = {AppModule.module, DatabaseModule.module, ServiceModule.module,
                        StorageModule.module, PlayerModule.module, ViewModelModule.module};
                List moduleList = oc.e_2.O(modules);
                // Modules are loaded either way; only the timing and the count log depend on the
                // log level.
                if (((te.c_2) koinApplication.a_5.c).d(level)) {
                    // Load the modules while timing it, then log the number of definitions
                    double duration = u1_2.h(new oe.b_2(koinApplication, moduleList));
                    Iterable scopeDefinitions = ((HashMap) ((o_2) koinApplication.a_5.a).b).values();
                    ArrayList definitionCounts = new ArrayList<>(oc.f_2.E(scopeDefinitions, 10));
                    for (xe.b_2 scopeDefinition : (Iterable<xe.b_2>) scopeDefinitions) {
                        definitionCounts.add(Integer.valueOf(scopeDefinition.a_5.size()));
                    }
                    for (Number number : (ArrayList<Number>) definitionCounts) {
                        count += number.intValue();
                    }
                    ((te.c_2) koinApplication.a_5.c).c("loaded " + count + " definitions - " + duration + " ms");
                } else {
                    g_2.f(koinApplication.a_5, moduleList, false, 2);
                }
                return nc.j_2.a;
            }

            public KoinAppDeclaration() {
                super(1);
            }
        }
        xc.l_2<oe.a_2, nc.j_2> appDeclaration = new KoinAppDeclaration();
        qe.a_2 globalContext = qe.a_2.b;
        synchronized (globalContext) {
            oe.a_2 koinApplication = oe.a_2.b();
            // Only one Koin application may exist per process; a second start throws.
            if (qe.a_2.a != null) {
                throw new KoinAppAlreadyStartedException("A Koin Application has already been started");
            }
            // The global reference is set before the modules are declared, so code run during
            // loading can reach Koin.
            qe.a_2.a = koinApplication.a_5;
            appDeclaration.l(koinApplication);
            koinApplication.a();
        }

        // Create a subtitle manager and release it right away
        AmlogicSubtitleManager subtitleHelper = AmlogicSubtitleManager.INSTANCE;
        // A subtitle manager is built with a throwaway player and released at once; nothing from
        // it is kept.
        SubtitleManager manager = AmlogicSubtitleManager.createSubtitleManager(new MediaPlayer());
        if (manager != null) {
            manager.release();
        }

        q9.a_2 firebase = q9.a_2.a;

        // Enable Firebase Analytics collection
        t0_2 analytics = m8.a_2.a(firebase).a;
        Boolean collectionEnabled = Boolean.TRUE;
        h0_2 toggleTask = new h0_2(analytics, collectionEnabled);
        analytics.a.execute(toggleTask);

        // Enable Firebase Crashlytics collection
        d0_2 arbiter = com.google.android.gms.common.internal.i_2.p(firebase).a.b;
        synchronized (arbiter) {
            // An explicit value overrides the default from the manifest.
            if (collectionEnabled != null) {
                arbiter.f = false;
            }
            Boolean resolvedEnabled;
            if (collectionEnabled != null) {
                resolvedEnabled = collectionEnabled;
            } else {
                FirebaseApp arbiterApp = arbiter.b;
                arbiterApp.checkNotDeleted();
                resolvedEnabled = arbiter.a(arbiterApp.applicationContext);
            }
            arbiter.g = resolvedEnabled;
            SharedPreferences.Editor editor = arbiter.a.edit();
            if (collectionEnabled != null) {
                // The choice is stored so it still holds on the next launch.
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.commit();
            synchronized (arbiter.c) {
                if (arbiter.b()) {
                    // The waiting task is completed only once per change to enabled.
                    if (!arbiter.e) {
                        arbiter.d.b(null);
                        arbiter.e = true;
                    }
                } else if (arbiter.e) {
                    // When disabled a fresh pending task replaces the completed one, so later
                    // waiters block again.
                    arbiter.d = new h7.e_2<>();
                    arbiter.e = false;
                }
            }
        }

        i2.d_2.j(firebase);

        // Export to BigQuery
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        firebaseApp.applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).edit().putBoolean("export_to_big_query", true).apply();

        ProcessLifecycleOwner processLifecycle = ProcessLifecycleOwner.sInstance;
        // Registered last, so the start callback runs only once Koin is ready.
        processLifecycle.mRegistry.addObserver(appLifecycleObserver);

        Object preferences = PlayerFlows.koinOf(this).a(yc.o_2.a(SharedPreferences.class), null, null);
        boolean isRealmFilesCleaned = ((SharedPreferences) preferences).getBoolean("is_realm_files_cleaned", false);
        // Realm cleanup runs until the worker records success in the flag.
        if (!isRealmFilesCleaned) {
            l2.n_2.a_2 builder = new l2.i_2.a_2(DeleteRealmFilesWorker.class);
            HashMap<String, Object> inputValues = new HashMap<>();
            // The worker deletes every file in the files directory whose name starts with this
            // prefix.
            inputValues.put("realm_file_name", "default.realm");
            Data inputData = new Data(inputValues);
            Data.toByteArrayInternal(inputData);
            builder.b.e = inputData;
            l2.i_2 request = (l2.i_2) builder.a();
            // KEEP leaves an already queued or running cleanup in place instead of starting a
            // second one.
            k_2.g(this).f("delete_realm_files", ExistingWorkPolicy.KEEP, request);
        }

        // Runs once a day; KEEP stops each launch from restarting the period.
        l2.k_2.a_2 periodicBuilder = new l2.k_2.a_2(DeleteOldDatabaseItemsWorker.class, 1L, TimeUnit.DAYS);
        l2.k_2 periodicRequest = (l2.k_2) periodicBuilder.a();
        k_2.g(this).d("delete_old_database_items", ExistingPeriodicWorkPolicy.KEEP, periodicRequest);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        MarlinRuntime marlinRuntime = (MarlinRuntime) PlayerFlows.koinOf(this)
                .a(yc.o_2.a(MarlinRuntime.class), null, null);
        // The DRM runtime is shut down only if it was started, and only once.
        if (marlinRuntime.initialized) {
            marlinRuntime.initialized = false;
            com.intertrust.wasabi.Runtime.shutdown();
        }
    }
}
