/*
 * Deferred parameter supplier that captures a DateListener, a DateCallback and a TvView and
 * returns them from invoke as DefinitionParameters at positions 0, 1 and 2, the order the
 * receiving definition has to read them in.
 */
package app.di;

import android.media.tv.TvView;
import app.player.DateCallback;
import app.player.DateListener;

public final class PlayerParams extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DateListener source;
    public final DateCallback overlay;
    public final TvView tvView;

    public PlayerParams(DateListener DateListener, DateCallback DateCallback, TvView TvView) {
        super(0);
        this.source = DateListener;
        this.overlay = DateCallback;
        this.tvView = TvView;
    }

    @Override
    public Object invoke() {
        return org.koin.core.parameter.DefinitionParametersKt.parametersOf(this.source, this.overlay, this.tvView);
    }
}
