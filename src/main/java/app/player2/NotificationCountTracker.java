package app.player2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import app.data.repository.ChannelRepository;
import app.data.repository.NotificationRepository;

import java.lang.reflect.Modifier;

/**
 * Acts as its own lifecycle owner and ViewModel store so a loader can watch the notification count
 * outside an activity or fragment.
 */
public final class NotificationCountTracker implements m1.k_2, m1.x_2 {
    public final xc.a_2<NotificationRepository> repositoryProvider;
    public final xc.a_2<ChannelRepository> eventProvider;
    public final hd.c0_2 scope;
    public final androidx.lifecycle.e_2 lifecycleRegistry;
    public final m1.w_2 viewModelStore;

    public NotificationCountTracker(Context context, xc.a_2<NotificationRepository> repositoryProvider, xc.a_2<ChannelRepository> eventProvider) {
        q3.e_2.j(context, "context");
        this.repositoryProvider = repositoryProvider;
        this.eventProvider = eventProvider;
        hd.z_2 dispatcher = hd.m0_2.a;
        this.scope = wa.c_2.a(md.m_2.a);
        androidx.lifecycle.e_2 registry = new androidx.lifecycle.e_2(this);
        registry.e("setCurrentState");
        // The registry is moved to STARTED right away so the loader is active and can deliver
        // results.
        registry.h(androidx.lifecycle.c_2.c_3.STARTED);
        this.lifecycleRegistry = registry;
        this.viewModelStore = new m1.w_2();

        // Without the ACCESS_NOTIFICATIONS permission no loader is set up, and counts are never
        // refreshed.
        if (e0.b_2.a(context, "android.permission.ACCESS_NOTIFICATIONS") == 0) {
            final n1.a_2 loaderManager = n1.a_2.b(this);
            final n1.a_2.a_3 loaderCallbacks = new n1.a_2.a_3() {

                @Override
                public void b(o1.c_2 loader, Object data) {
                    q3.e_2.j(loader, "loader");
                    // Each delivered result launches a coroutine that refreshes the count. The
                    // loaded data itself is not used.
                    wa.c_2.u(scope, null, 0, new RefreshCountCoroutine(NotificationCountTracker.this, null), 3, null);
                }

                public o1.c_2 c(int id, Bundle args) {
                    Context loaderContext = context;
                    Uri uri = Uri.parse("content://com.android.tv.notifications.NotificationContentProvider/notifications/count");
                    q3.e_2.g(uri, "Uri.parse(this)");
                    return new o1.b_2(loaderContext, uri, null, null, null, null);
                }

                @Override
                public void a(o1.c_2 loader) {
                    q3.e_2.j(loader, "loader");
                }
            };

            final n1.b_2 loaderManagerImpl = (n1.b_2) loaderManager;
            // These checks, like initLoader, reject a call made while a loader is being created or
            // a call made off the main thread.
            if (loaderManagerImpl.b.d) {
                throw new IllegalStateException("Called while creating a loader");
            } else if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("initLoader must be called on the main thread");
            } else {
                // Loader id 0 is reused. If a loader already exists under that id, it is kept and
                // only the callbacks are re-attached.
                n1.b_2.a_2 loaderInfo = loaderManagerImpl.b.c.i(0, null);
                n1.b_2.a_2 info;
                if (loaderInfo == null) {
                    try {
                        loaderManagerImpl.b.d = true;
                        o1.c_2 loader = loaderCallbacks.c(0, (Bundle) null);

                        // Rejects a loader that is a non-static inner class, because such a loader
                        // keeps a reference to its enclosing instance.
                        if (loader.getClass().isMemberClass() && !Modifier.isStatic(loader.getClass().getModifiers())) {
                            throw new IllegalArgumentException("Object returned from onCreateLoader must not be a non-static inner member class: " + loader);
                        }

                        info = new n1.b_2.a_2(0, (Bundle) null, loader, null);
                        loaderManagerImpl.b.c.j(0, info);
                    } finally {
                        // The creating flag is cleared even when onCreateLoader throws.
                        loaderManagerImpl.b.d = false;
                    }

                    info.l(loaderManagerImpl.a, loaderCallbacks);
                } else {
                    info = loaderInfo;

                    info.l(loaderManagerImpl.a, loaderCallbacks);
                }
            }
        }
    }

    @Override
    public androidx.lifecycle.c_2 c() {
        return this.lifecycleRegistry;
    }

    @Override
    public final void finalize() {
        androidx.lifecycle.e_2 lifecycleRegistry = this.lifecycleRegistry;
        lifecycleRegistry.e("setCurrentState");
        lifecycleRegistry.h(androidx.lifecycle.c_2.c_3.DESTROYED);
        this.viewModelStore.a();
    }

    @Override
    public m1.w_2 n() {
        return this.viewModelStore;
    }
}
