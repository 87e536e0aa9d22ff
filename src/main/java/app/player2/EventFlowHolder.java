/*
 * Process-wide Unit event bus with no replay and no buffer. emit suspends until subscribers take
 * the value, and late collectors miss earlier events; events is the same flow typed read-only.
 */
package app.player2;

public final class EventFlowHolder {
    public static final kotlinx.coroutines.flow.MutableSharedFlow<kotlin.Unit> channel;
    public static final EventFlowHolder INSTANCE;
    public static final kotlinx.coroutines.flow.Flow<kotlin.Unit> events;

    static {
        INSTANCE = new EventFlowHolder();
        channel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        events = channel;
    }
}
