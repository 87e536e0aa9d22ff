/*
 * Kotlin Function2 invoked with a request key and a result Bundle, whose values it ignores after
 * the null checks. It clears the "purchase_request" fragment result from the VOD detail fragment's
 * parent fragment manager, so that stored result is no longer held. It then starts the VOD detail
 * collector through launchVodDetailCollector.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import eu.obvano.tv.fragments.VodDetailFragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VodDetailPurchaseResultHandler extends Lambda implements Function2 {
    public final VodDetailFragment fragment;

    @Override
    public Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
        Fragment vodDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(vodDetailFragment, "$this$clearFragmentResult");
        Intrinsics.checkNotNullParameter("purchase_request", "requestKey");
        // getParentFragmentManager throws when the fragment is not attached, so this handler must
        // only run while it is attached.
        vodDetailFragment.getParentFragmentManager().clearFragmentResult("purchase_request");
        VodDetailScreenJoinsKt.launchVodDetailCollector(this);
        return Unit.INSTANCE;
    }

    public VodDetailPurchaseResultHandler(VodDetailFragment fragment2) {
        super(2);
        this.fragment = fragment2;
    }
}
