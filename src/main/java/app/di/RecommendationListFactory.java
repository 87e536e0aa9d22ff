package app.di;

import coroutines.CoroutineDispatchers;
import eu.obvano.data.model.RecommendationType;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import params.ParametersHolder;
import app.data.repository.RecommendationRepository;
import scopes.Scope;
import app.viewmodels.NextPlaybackItemsViewModel;

/**
 * Builds NextPlaybackItemsViewModel for an id (parameter 0, a Long) and a RecommendationType
 * (parameter 1).
 */
public final class RecommendationListFactory extends Lambda implements Function2 {
    public static final RecommendationListFactory INSTANCE = new RecommendationListFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope createQualifier = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) args;
        // Going through Number.longValue unboxes the id; a null parameter would throw here.
        return new NextPlaybackItemsViewModel(((Number) ScopeLookup.resolve(createQualifier, "$receiver", it, "<name for destructuring parameter 0>", Long.class, 0)).longValue(), (RecommendationType) it.elementAt(1, Reflection.getOrCreateKotlinClass(RecommendationType.class)), (RecommendationRepository) createQualifier.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), CoroutineDispatchers.defaultDispatcher);
    }

    public RecommendationListFactory() {
        super(2);
    }
}
