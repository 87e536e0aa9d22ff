package app.di;

import android.content.ContentResolver;
import android.media.tv.TvView;
import app.device.BroadcastSession;
import app.player.DateCallback;
import app.player.DateListener;
import app.player.PlayerConfigHelper;
import app.player.TvBroadcastStream;
import checks.Intrinsics;
import extensions.AndroidExt;
import functions.Function0;
import functions.Function2;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import qualifier.Qualifier;
import scope.Scope;

/**
 * Builds a TvBroadcastStream from three call-site parameters plus scope singletons.
 */
public final class TvViewPresenterDefinition extends Definition implements Function2 {
    public static final TvViewPresenterDefinition INSTANCE = new TvViewPresenterDefinition();

    public TvViewPresenterDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope $receiver = (Scope) receiver;
        ParametersHolder _parameters = (ParametersHolder) parameters;
        // Parameter positions are fixed: 0 is the DateListener, 1 the DateCallback, 2 the TvView.
        // Callers must pass them in this order, as TvViewStateProvider does.
        DateListener tvSource = (DateListener) ParameterChecks.checkedComponent($receiver, "$receiver", _parameters,
                "<name for destructuring parameter 0>", DateListener.class, 0);
        DateCallback guideSource = (DateCallback) _parameters.get(1, JvmClassMapping.getKotlinClass(DateCallback.class));
        TvView tvView = (TvView) _parameters.get(2, JvmClassMapping.getKotlinClass(TvView.class));
        BroadcastSession session = (BroadcastSession) $receiver.get(
                JvmClassMapping.getKotlinClass(BroadcastSession.class), (Qualifier) null, (Function0) null);
        // The ContentResolver comes from the application context held by the scope, not from the
        // caller.
        ContentResolver contentResolver = AndroidExt.androidContext($receiver).getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "androidContext().contentResolver");
        PlayerConfigHelper configHelper = PlayerConfigHelper.INSTANCE;
        // The user agent is computed per creation from the Android context.
        return new TvBroadcastStream(session, contentResolver,
                PlayerConfigHelper.getUserAgent(AndroidExt.androidContext($receiver)), tvSource, guideSource, tvView);
    }
}
