/*
 * Broadcasts notifications to whoever is collecting flow at that moment, with no replay and no
 * buffer. emit therefore suspends until every current subscriber has taken the value, and drops it
 * at once when nobody is collecting.
 */
package app.device;

import app.model2.Notification;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SignalHolder {
    public final MutableSharedFlow<Notification> channel;
    public final Flow<Notification> flow;

    public SignalHolder() {
        MutableSharedFlow<Notification> mutableSharedFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        channel = mutableSharedFlow;
        flow = mutableSharedFlow;
    }

    public final Object emit(Notification notification, Continuation<? super Unit> continuation) {
        Object emitResult = this.channel.emit(notification, continuation);
        // The suspension marker is passed on so the caller suspends. Any other result means emit
        // has finished, and Unit is returned.
        if (emitResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emitResult;
        } else {
            return Unit.INSTANCE;
        }
    }
}
