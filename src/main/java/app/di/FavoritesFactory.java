/*
 * Wraps the scope's RatingRepository in a new RatingHolder on each invocation. The repository
 * comes from the scope while the holder is created here, and the definition parameters are only
 * checked for null.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import app.player2.RatingHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import app.data.repository.RatingRepository;
import org.koin.core.scope.Scope;

public final class FavoritesFactory extends Lambda implements Function2 {
    public static final FavoritesFactory INSTANCE = new FavoritesFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new RatingHolder((RatingRepository) scope.get(Reflection.getOrCreateKotlinClass(RatingRepository.class), null, null));
    }

    public FavoritesFactory() {
        super(2);
    }
}
