/*
 * Builds a five-element parameter set from the owner's fragment on each invoke. It holds the
 * fragment itself, its subtitle view, its date and date-time delegates, and its broadcast TV view.
 */
package app.ui.bindings;

import functions.NoArgFunction;
import injection.Parameters;
import jvmsupport.BaseLambda;

public final class MainParamsSupplier extends BaseLambda implements NoArgFunction {
    public final ParamsOwner owner;

    public MainParamsSupplier(ParamsOwner paramsOwner) {
        super(0);
        this.owner = paramsOwner;
    }

    @Override
    public Object invoke() {
        // Slots 0 to 4 are filled in this order before going to Parameters.of, so reordering the
        // lines changes which value sits at each index.
        Object[] params = new Object[5];
        PlaybackBaseFragment baseFragment = this.owner.this$0;
        params[0] = baseFragment;
        params[1] = baseFragment.getSubtitleView();
        // owner.this$0 is read under two static types here, so its declared type must be
        // assignable to both PlaybackBaseFragment and TvPlaybackFragment.
        TvPlaybackFragment playbackFragment = this.owner.this$0;
        params[2] = playbackFragment.dateDelegate;
        params[3] = playbackFragment.dateTimeDelegate;
        params[4] = playbackFragment.getBroadcastTvView();
        return Parameters.of(params);
    }
}
