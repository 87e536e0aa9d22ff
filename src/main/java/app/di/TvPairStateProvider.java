/*
 * Parameter supplier that packs the DateListener and DateCallback given at construction into a
 * Koin parameter list. The listener sits at index 0 and the callback at index 1, the positions
 * receiving definitions read by index.
 */
package app.di;

import app.player.DateCallback;
import app.player.DateListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParametersKt;

public final class TvPairStateProvider extends Lambda implements Function0 {
    public final DateListener tvSource;
    public final DateCallback guideSource;

    public TvPairStateProvider(DateListener tvSource, DateCallback guideSource) {
        super(0);
        this.tvSource = tvSource;
        this.guideSource = guideSource;
    }

    @Override
    public Object invoke() {
        return DefinitionParametersKt.parametersOf(this.tvSource, this.guideSource);
    }
}
