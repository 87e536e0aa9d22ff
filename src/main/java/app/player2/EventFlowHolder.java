package app.player2;

public final class EventFlowHolder {
    /**
     * Both fields point to the same channel object, which is created with arguments (0, 0, null,
     * 7).
     */
    public static final kd.x_2<nc.j_2> channel;
    public static final EventFlowHolder INSTANCE;
    public static final kd.e_2<nc.j_2> events;

    static {
        INSTANCE = new EventFlowHolder();
        channel = kd.c0_2.a(0, 0, null, 7);
        events = channel;
    }
}
