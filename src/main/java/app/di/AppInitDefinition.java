package app.di;

import android.content.Context;
import app.player2.NotificationCountTracker;

/**
 * Builds a NotificationCountTracker from the app context and two lazy providers, so neither
 * repository is resolved during construction.
 */
public final class AppInitDefinition extends yc.i_2 implements xc.p_2 {
    public static final AppInitDefinition INSTANCE = new AppInitDefinition();

    public AppInitDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 single = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        q3.e_2.j(single, "$receiver");
        q3.e_2.j(it, "it");
        final Context context = kd.n_2.b(single);
        // Both lazy providers capture the same scope and perform their lookup only when b() is
        // called.
        final LazyUserConfig configProvider = new LazyUserConfig(single);
        final LazyDeviceConfig providerDeviceConfig = new LazyDeviceConfig(single);
        NotificationCountTracker notificationCountTracker;
        notificationCountTracker = new NotificationCountTracker(context, configProvider, providerDeviceConfig);
        return notificationCountTracker;
    }
}
