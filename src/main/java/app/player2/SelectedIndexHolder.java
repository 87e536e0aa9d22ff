/*
 * Passes selected positions from emitIndex to collectors of the getIndex flow through an unlimited
 * channel. As a result, emitting never suspends, and while the channel is open offer never drops
 * an index.
 */
package app.player2;

import kotlinx.coroutines.channels.ChannelKt;

import eu.obvano.tv.player.PlayerFlows;

public final class SelectedIndexHolder {
    public final kotlinx.coroutines.channels.Channel<Integer> indexEvents = ChannelKt.Channel(kotlinx.coroutines.channels.Channel.UNLIMITED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    public final kotlinx.coroutines.flow.Flow<Integer> getIndex = PlayerFlows.asFlow(indexEvents);

    public final void emitIndex(int pos) {
        indexEvents.offer(pos);
    }
}
