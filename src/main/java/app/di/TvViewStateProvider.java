/*
 * Parameter supplier that holds a DateListener, a DateCallback and a TvView. On invoke it returns
 * them as a Koin parameter list at indexes 0, 1 and 2, the positions TvViewPresenterDefinition
 * reads. Only the parametersOf order matters, not the field order.
 */
package app.di;

import android.media.tv.TvView;
import app.player.DateCallback;
import app.player.DateListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParametersKt;

public final class TvViewStateProvider extends Lambda implements Function0 {
    public final DateCallback guideSource;
    public final TvView tvView;
    public final DateListener tvSource;

    public TvViewStateProvider(DateListener tvSource, DateCallback guideSource, TvView tvView) {
        super(0);
        this.tvSource = tvSource;
        this.guideSource = guideSource;
        this.tvView = tvView;
    }

    @Override
    public Object invoke() {
        return DefinitionParametersKt.parametersOf(this.tvSource, this.guideSource, this.tvView);
    }
}
