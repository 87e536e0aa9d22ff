/*
 * Creation function for RecommendationChannelHoverPresenter that combines a per-request
 * RequestManager with the EventRepositoryHolder and RatingHolder from the Koin scope. The
 * RequestManager is not looked up in Koin but read from the definition parameters, so the order of
 * the values a caller passes matters.
 */
package app.di;

import app.player2.EventRepositoryHolder;
import app.player2.RatingHolder;
import com.bumptech.glide.RequestManager;
import org.koin.core.parameter.DefinitionParameters;
import app.ui.presenters.RecommendationChannelHoverPresenter;
import org.koin.core.scope.Scope;

public final class SessionRepositoryFactory extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Scope,
        DefinitionParameters, Object> {
    public static final SessionRepositoryFactory INSTANCE = new SessionRepositoryFactory();

    public SessionRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, DefinitionParameters destructuring) {
        // Checks the receiver and takes the first destructured parameter
        RequestManager DD = (RequestManager) ScopeLookup.getParameter(appFlavorarmv7Android, "$receiver", destructuring,
                "<name for destructuring parameter 0>", RequestManager.class, 0);
        // EventRepositoryHolder and RatingHolder are looked up unqualified on each call, while the
        // RequestManager can differ from one caller to the next.
        return new RecommendationChannelHoverPresenter(DD, (EventRepositoryHolder) appFlavorarmv7Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(EventRepositoryHolder.class), null, null),
                (RatingHolder) appFlavorarmv7Android.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(RatingHolder.class), null, null));
    }
}
