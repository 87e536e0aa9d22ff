package app.di;

import app.player2.EventRepositoryHolder;
import app.player2.RatingHolder;
import images.RequestManager;
import parameter.ParametersHolder;
import app.ui.presenters.RecommendationChannelHoverPresenter;
import scope.Scope;

public final class SessionRepositoryFactory extends runtime.Definition implements functions.Function2<Scope,
        ParametersHolder, Object> {
    public static final SessionRepositoryFactory INSTANCE = new SessionRepositoryFactory();

    public SessionRepositoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope appFlavorarmv7Android, ParametersHolder destructuring) {
        // Checks the receiver and takes the first destructured parameter
        RequestManager DD = (RequestManager) ParameterDestructuring.get(appFlavorarmv7Android, "$receiver", destructuring,
                "<name for destructuring parameter 0>", RequestManager.class, 0);
        return new RecommendationChannelHoverPresenter(DD, (EventRepositoryHolder) appFlavorarmv7Android.get(runtime.JvmClassMapping.getKotlinClass(EventRepositoryHolder.class), null, null),
                (RatingHolder) appFlavorarmv7Android.get(runtime.JvmClassMapping.getKotlinClass(RatingHolder.class), null, null));
    }
}
