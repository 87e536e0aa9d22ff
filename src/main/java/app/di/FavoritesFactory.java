package app.di;

import checks.Intrinsics;
import functions.Function2;
import app.player2.RatingHolder;
import jvm.Lambda;
import jvm.Reflection;
import params.ParametersHolder;
import app.data.repository.RatingRepository;
import scopes.Scope;

/**
 * Wraps the scope's RatingRepository in a RatingHolder; parameters are validated but unused.
 */
public final class FavoritesFactory extends Lambda implements Function2 {
    public static final FavoritesFactory INSTANCE = new FavoritesFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) args;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new RatingHolder((RatingRepository) scope.get(Reflection.getOrCreateKotlinClass(RatingRepository.class), null, null));
    }

    public FavoritesFactory() {
        super(2);
    }
}
