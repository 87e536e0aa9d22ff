package app.ui.bindings;

import functions.NoArgFunction;
import injection.Parameters;
import jvmsupport.BaseLambda;

/**
 * Builds the same five positional parameters as the main supplier: fragment, subtitle view, date
 * delegate, date-time delegate, broadcast view.
 */
public final class SearchParamsSupplier extends BaseLambda implements NoArgFunction {
    public final ParamsOwner owner;

    public SearchParamsSupplier(ParamsOwner paramsOwner) {
        super(0);
        this.owner = paramsOwner;
    }

    @Override
    public Object invoke() {
        // The order must match how consumers read the parameters, since they are read by index.
        Object[] params = new Object[5];
        PlaybackBaseFragment baseFragment = this.owner.this$0;
        params[0] = baseFragment;
        params[1] = baseFragment.getSubtitleView();
        TvPlaybackFragment playbackFragment = this.owner.this$0;
        params[2] = playbackFragment.dateDelegate;
        params[3] = playbackFragment.dateTimeDelegate;
        params[4] = playbackFragment.getBroadcastTvView();
        return Parameters.of(params);
    }
}
