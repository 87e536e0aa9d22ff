/*
 * Shows the QR-code login screen. After inflating its layout, it clips the QR image to its outline
 * and launches five coroutines from the fragment's lifecycle scope. Each coroutine is active only
 * while the fragment is at least STARTED. A QrLoginViewModel is resolved lazily through Koin and
 * exposed statically by viewModelOf. View lookups use a per-id cache that is emptied on view
 * destruction and on the stop hook.
 */
package eu.obvano.tv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.device.Screen;

import app.ui.bindings.BaseAnalyticsFragment;
import app.ui.bindings.QrLoginBinder;
import app.ui.bindings.QrLoginBindingJob;
import app.ui.bindings.QrLoginCodeCollector;
import app.ui.bindings.QrLoginProgressCollector;

import app.viewmodels.QrLoginViewModel;

import br.umtelecom.playtv.R;

import java.util.HashMap;

import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.bindings.QrLoginJoinsKt;

import kotlin.LazyKt;

public final class QrLoginFragment extends BaseAnalyticsFragment {
    public HashMap viewCache;
    /**
     * Built once on the first getValue; SYNCHRONIZED guards that first build across threads.
     */
    public final Lazy<QrLoginViewModel> viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new QrLoginViewModelProvider(this, null, null));

    public final Screen screen = Screen.QrCodeLoginScreen.INSTANCE;

    public static final QrLoginViewModel viewModelOf(QrLoginFragment fragment) {
        return (QrLoginViewModel) fragment.viewModelLazy.getValue();
    }

    @Override
    public Screen getScreenInfo() {
        return this.screen;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_login_qr, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The image must exist in the layout, or checkNotNullExpressionValue throws.
        ImageView imageView = (ImageView) findViewByIdCached(R.id.imageViewQrCode);
        Intrinsics.checkNotNullExpressionValue(imageView, "imageViewQrCode");
        // Clips drawing to the view's outline, so the outline's shape also bounds the QR image.
        imageView.setClipToOutline(true);
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(QrLoginJoinsKt.QrLoginCodeCollector(this, null));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(QrLoginJoinsKt.QrLoginBinder(this, null));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(QrLoginJoinsKt.QrLoginProgressCollector(this, null));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(QrLoginJoinsKt.QrLoginBindingJob(this, null));
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(QrLoginJoinsKt.QrLoginBindUiContinuation(this, null));
    }

    /**
     * Caches each view by id after one lookup in the root view. It returns null without caching
     * when the root view is absent. A cached null is treated as a miss and retried.
     */
    public View findViewByIdCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStopHook() {
        // Emptied on stop as well, so lookups after a restart go to the view again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
