/*
 * Koin definition for TvBroadcastStream. It reads a DateListener, a DateCallback and a TvView from
 * definition parameters 0, 1 and 2, the order in which TvViewStateProvider packs them. It then
 * resolves BroadcastSession from the scope and takes the content resolver and a TV input id from
 * the Android context.
 */
package app.di;

import android.content.ContentResolver;
import android.media.tv.TvView;
import app.device.BroadcastSession;
import app.player.DateCallback;
import app.player.DateListener;
import app.player.TvInputLookup;
import app.player.TvBroadcastStream;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class TvViewPresenterDefinition extends Lambda implements Function2 {
    public static final TvViewPresenterDefinition INSTANCE = new TvViewPresenterDefinition();

    public TvViewPresenterDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $receiver = (Scope) receiver;
        DefinitionParameters _parameters = (DefinitionParameters) parameters;
        // The types requested at each index must match what the caller packed there.
        // TvViewStateProvider supplies listener, callback and view in exactly this order.
        DateListener tvSource = (DateListener) ScopeLookup.getParameter($receiver, "$receiver", _parameters,
                "<name for destructuring parameter 0>", DateListener.class, 0);
        DateCallback guideSource = (DateCallback) _parameters.elementAt(1, JvmClassMappingKt.getKotlinClass(DateCallback.class));
        TvView tvView = (TvView) _parameters.elementAt(2, JvmClassMappingKt.getKotlinClass(TvView.class));
        BroadcastSession session = (BroadcastSession) $receiver.get(
                JvmClassMappingKt.getKotlinClass(BroadcastSession.class), (Qualifier) null, (Function0) null);
        ContentResolver contentResolver = ModuleExtKt.androidContext($receiver).getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "androidContext().contentResolver");
        TvInputLookup configHelper = TvInputLookup.placeholder;
        // The input id comes from TvInputLookup.findKnownTvInputId on the Android context and is
        // passed third. The listener, callback and view follow in the order they were read.
        return new TvBroadcastStream(session, contentResolver,
                TvInputLookup.findKnownTvInputId(ModuleExtKt.androidContext($receiver)), tvSource, guideSource, tvView);
    }
}
