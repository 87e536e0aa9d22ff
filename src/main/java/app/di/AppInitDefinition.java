/*
 * Koin definition lambda that builds a NotificationCountTracker from the Android context and two
 * deferred lookups, one resolving NotificationRepository and one resolving ChannelRepository. The
 * shared INSTANCE is the function handed to the module, and each invoke call creates a new
 * tracker.
 */
package app.di;

import android.content.Context;
import app.player2.NotificationCountTracker;

public final class AppInitDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final AppInitDefinition INSTANCE = new AppInitDefinition();

    public AppInitDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope single = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(single, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        final Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(single);
        // Both providers only store the scope, so neither repository is resolved until the tracker
        // invokes them.
        final LazyUserConfig configProvider = new LazyUserConfig(single);
        final LazyDeviceConfig providerDeviceConfig = new LazyDeviceConfig(single);
        NotificationCountTracker notificationCountTracker;
        notificationCountTracker = new NotificationCountTracker(context, configProvider, providerDeviceConfig);
        return notificationCountTracker;
    }
}
