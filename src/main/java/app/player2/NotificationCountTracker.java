/*
 * Acts as its own lifecycle and ViewModel store owner so a LoaderManager can run outside any
 * Activity or Fragment. If the notifications access permission is granted, the constructor starts
 * a CursorLoader on a notification count URI. Each finished load launches RefreshCountCoroutine on
 * a main-thread scope. finalize moves the lifecycle to DESTROYED and clears the store. Without the
 * permission, no loader is created and the tracker does no further work.
 */
package app.player2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import app.data.repository.ChannelRepository;
import app.data.repository.NotificationRepository;

import java.lang.reflect.Modifier;

public final class NotificationCountTracker implements androidx.lifecycle.LifecycleOwner, androidx.lifecycle.ViewModelStoreOwner {
    public final kotlin.jvm.functions.Function0<NotificationRepository> repositoryProvider;
    public final kotlin.jvm.functions.Function0<ChannelRepository> eventProvider;
    /**
     * Main-dispatcher scope for the refresh coroutines launched from the loader callback.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.lifecycle.LifecycleRegistry lifecycleRegistry;
    public final androidx.lifecycle.ViewModelStore viewModelStore;
    /** Reads the system notifications when the provider's count changes. */
    public final Context context;

    public NotificationCountTracker(Context context, kotlin.jvm.functions.Function0<NotificationRepository> repositoryProvider, kotlin.jvm.functions.Function0<ChannelRepository> eventProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.repositoryProvider = repositoryProvider;
        this.eventProvider = eventProvider;
        this.context = context;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
        androidx.lifecycle.LifecycleRegistry registry = new androidx.lifecycle.LifecycleRegistry(this);
        // Set before initLoader because LoaderManager delivers results only while its owner is at
        // least STARTED.
        registry.setCurrentState(androidx.lifecycle.Lifecycle.State.STARTED);
        this.lifecycleRegistry = registry;
        this.viewModelStore = new androidx.lifecycle.ViewModelStore();

        // 0 is PackageManager.PERMISSION_GRANTED.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NOTIFICATIONS") == 0) {
            final androidx.loader.app.LoaderManager loaderManager = androidx.loader.app.LoaderManager.getInstance(this);
            final androidx.loader.app.LoaderManager.LoaderCallbacks loaderCallbacks = new androidx.loader.app.LoaderManager.LoaderCallbacks() {

                @Override
                public void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loader, "loader");
                    // The cursor itself is ignored. Every finished load, including the reloads a
                    // CursorLoader does after the provider's data changes, just starts a refresh
                    // coroutine.
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshCountCoroutine(NotificationCountTracker.this, null));
                }

                public androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
                    Context loaderContext = context;
                    Uri uri = Uri.parse("content://com.android.tv.notifications.NotificationContentProvider/notifications/count");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(this)");
                    return new androidx.loader.content.CursorLoader(loaderContext, uri, null, null, null, null);
                }

                @Override
                public void onLoaderReset(androidx.loader.content.Loader loader) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loader, "loader");
                }
            };

            // initLoader reuses an existing loader with id 0 in this LoaderManager rather than
            // creating a second one.
            loaderManager.initLoader(0, null, loaderCallbacks);
        }
    }

    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    @Override
    public final void finalize() {
        androidx.lifecycle.LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        // Runs only when the garbage collector finalizes the tracker, so the lifecycle stays
        // STARTED while the object is reachable.
        lifecycleRegistry.setCurrentState(androidx.lifecycle.Lifecycle.State.DESTROYED);
        this.viewModelStore.clear();
    }

    @Override
    public androidx.lifecycle.ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }
}
