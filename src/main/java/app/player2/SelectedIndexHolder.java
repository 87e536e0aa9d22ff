package app.player2;

import hd.u1_2;

import eu.obvano.tv.player.PlayerFlows;

/**
 * Emits selected positions and exposes them as a flow.
 */
public final class SelectedIndexHolder {
    public final jd.e_2<Integer> indexEvents = u1_2.a(0, null, null, 7);
    public final kd.e_2<Integer> getIndex = PlayerFlows.asFlow(indexEvents);

    public final void emitIndex(int pos) {
        indexEvents.i(pos);
    }
}
