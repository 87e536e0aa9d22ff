/*
 * Holds a timer's interval, listener, fire count and last fire time. The main-thread Handler that
 * delivers its messages is built through HandlerFactory on the first getHandler call.
 */
package app.player2;

import android.os.Handler;

public final class MessageTimer {
    public TimerListener listener;
    public long intervalMillis;
    public final kotlin.Lazy handler;
    public long lastFiredMillis;
    public int count;

    public MessageTimer(long interval, int mask) {
        // bit 0 of the mask selects the default interval
        long intervalMillis = (mask & 1) != 0 ? 1000L : interval;
        this.intervalMillis = intervalMillis;
        this.handler = kotlin.LazyKt.lazy(new HandlerFactory(this));
    }

    /**
     * Passes mask 1, so the interval becomes 1000 ms and the 0 argument is ignored.
     */
    public MessageTimer() {
        this(0L, 1);
    }

    public final Handler getHandler() {
        return (Handler) this.handler.getValue();
    }

    public interface TimerListener {
        void onStart(int count);

        void onStop(int count);
    }
}
