/*
 * Creates a NextPlaybackItemsViewModel from two definition parameters: a Long value at index 0 and
 * a RecommendationType at index 1. It adds the RecommendationRepository from the Koin scope and
 * the Default coroutine dispatcher.
 */
package app.di;

import kotlinx.coroutines.Dispatchers;
import eu.obvano.data.model.RecommendationType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.RecommendationRepository;
import org.koin.core.scope.Scope;
import app.viewmodels.NextPlaybackItemsViewModel;

public final class RecommendationListFactory extends Lambda implements Function2 {
    public static final RecommendationListFactory INSTANCE = new RecommendationListFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope createQualifier = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        // The index-0 value is read as a Number and unboxed with longValue, so a null there would
        // throw. The RecommendationType is cast as it stands.
        return new NextPlaybackItemsViewModel(((Number) ScopeLookup.getParameter(createQualifier, "$receiver", it, "<name for destructuring parameter 0>", Long.class, 0)).longValue(), (RecommendationType) it.elementAt(1, Reflection.getOrCreateKotlinClass(RecommendationType.class)), (RecommendationRepository) createQualifier.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), Dispatchers.getDefault());
    }

    public RecommendationListFactory() {
        super(2);
    }
}
