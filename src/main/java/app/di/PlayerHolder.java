package app.di;

/**
 * Passes the store, player and track selector on as positional parameters, in that order.
 */
public final class PlayerHolder extends runtime.Definition implements functions.Function0 {
    public final media.RequestManager store;
    public final com.google.android.exoplayer2.o_2 player;
    public final tracks.TrackSelector listener;

    @Override
    public Object invoke() {
        return params.Parameters.parametersOf(this.store, this.player, this.listener);
    }

    public PlayerHolder(media.RequestManager store, com.google.android.exoplayer2.o_2 player, tracks.TrackSelector listener) {
        super(0);
        this.store = store;
        this.player = player;
        this.listener = listener;
    }
}
