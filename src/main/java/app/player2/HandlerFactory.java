/*
 * Lazy initializer for MessageTimer's handler: it builds a main-looper Handler whose callback
 * reaches the timer again through this object's timer field.
 */
package app.player2;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MessageTimer timer;

    public HandlerFactory(MessageTimer timer) {
        super(0);
        this.timer = timer;
    }

    @Override
    public Object invoke() {
        return new Handler(Looper.getMainLooper(), new TimerMessageCallback(this));
    }
}
