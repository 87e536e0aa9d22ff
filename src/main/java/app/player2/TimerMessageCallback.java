/*
 * Handler callback for MessageTimer that treats message code 1 as the timer stopping.
 */
package app.player2;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class TimerMessageCallback implements Handler.Callback {
    public final HandlerFactory timer;

    public TimerMessageCallback(HandlerFactory timer) {
        this.timer = timer;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Code 1 records the time, reports the count to onStop before zeroing it, and consumes the
        // message. Other codes return false, so the Handler's own handleMessage runs.
        if (message.what == 1) {
            MessageTimer messageTimer = this.timer.timer;
            Objects.requireNonNull(messageTimer);
            long currentTimeMillis = System.currentTimeMillis();
            messageTimer.lastFiredMillis = currentTimeMillis;
            MessageTimer.TimerListener listener = messageTimer.listener;
            if (listener != null) {
                listener.onStop(messageTimer.count);
            }
            messageTimer.count = 0;
            return true;
        }
        return false;
    }
}
