/*
 * Parameter supplier that captures a Glide RequestManager, a SimpleExoPlayer and a
 * DefaultTrackSelector. On each invoke it packs them into a new DefinitionParameters in that
 * order, so the receiving definition reads the manager at position 0, the player at 1 and the
 * selector at 2.
 */
package app.di;

public final class PlayerHolder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final com.bumptech.glide.RequestManager store;
    public final com.google.android.exoplayer2.SimpleExoPlayer player;
    public final com.google.android.exoplayer2.trackselection.DefaultTrackSelector listener;

    @Override
    public Object invoke() {
        return org.koin.core.parameter.DefinitionParametersKt.parametersOf(this.store, this.player, this.listener);
    }

    public PlayerHolder(com.bumptech.glide.RequestManager store, com.google.android.exoplayer2.SimpleExoPlayer player, com.google.android.exoplayer2.trackselection.DefaultTrackSelector listener) {
        super(0);
        this.store = store;
        this.player = player;
        this.listener = listener;
    }
}
