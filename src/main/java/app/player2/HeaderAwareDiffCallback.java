package app.player2;

public final class HeaderAwareDiffCallback extends androidx.recyclerview.widget.m_2.e_2<j1.g0_2> {
    public static final HeaderAwareDiffCallback INSTANCE = new HeaderAwareDiffCallback();

    /**
     * Compares contents by header name. When both rows are of type j1.s_2 and carry j1.b_2
     * adapters, the adapter comparison replaces the header result. A missing header on either side
     * gives false unless that adapter check applies.
     */
    @Override
    public boolean a(j1.g0_2 oldItem, j1.g0_2 newItem) {
        j1.q_2 oldHeader = oldItem.a;
        boolean check = false;
        if (oldHeader != null) {
            j1.q_2 newHeader = newItem.a;
            if (newHeader != null) {
                String oldHeaderName = (String) oldHeader.c;
                q3.e_2.i(newHeader, "newItem.headerItem");
                check = q3.e_2.e(oldHeaderName, (String) newHeader.c);
            }
        }

        if (oldItem instanceof j1.s_2 && newItem instanceof j1.s_2) {
            androidx.leanback.widget.v_2 oldAdapter = ((j1.s_2) oldItem).b;
            androidx.leanback.widget.v_2 newAdapter = ((j1.s_2) newItem).b;
            if (oldAdapter instanceof j1.b_2 && newAdapter instanceof j1.b_2) {
                check = q3.e_2.e(((j1.b_2) oldAdapter).f(), ((j1.b_2) newAdapter).f());
            }
        }

        return check;
    }

    @Override
    public boolean b(j1.g0_2 oldItem, j1.g0_2 newItem) {
        // Rows count as the same item only when their runtime classes match and a() returns the
        // same value.
        return q3.e_2.e(yc.o_2.a(oldItem.getClass()), yc.o_2.a(newItem.getClass())) && oldItem.a() == newItem.a();
    }
}
