/*
 * Runs a callback on the main thread after a delay that grows with each run. schedule posts the
 * single RetryRunnable after delayMs, and each run invokes callback and raises delayMs. reset
 * cancels any pending run and restores 3000 ms. Nothing reschedules on its own, so callers must
 * call schedule again to retry.
 */
package app.player2;

import android.os.Handler;

public final class RetryTimer {
    public final kotlin.Lazy handler = kotlin.LazyKt.lazy(MainHandlerFactory.INSTANCE);
    public final kotlin.Lazy retryRunnable;
    public long delayMs;
    public Runnable callback;

    public RetryTimer() {
        super();

        RetryFactory factory = new RetryFactory(this);
        // Created once on first use, so removeCallbacks always targets the same instance that was
        // posted.
        retryRunnable = kotlin.LazyKt.lazy(factory);

        delayMs = 3_000;
    }

    static final class RetryFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        final RetryTimer timer;

        RetryFactory(RetryTimer timer) {
            super(0);
            this.timer = timer;
        }

        @Override
        public Object invoke() {
            return new RetryRunnable(this);
        }
    }

    public final void schedule() {
        timber.log.Timber.d("scheduling in %d ms", this.delayMs);
        // Removing first keeps at most one pending run per timer.
        getHandler().removeCallbacks(this.getRetryRunnable());
        getHandler().postDelayed(this.getRetryRunnable(), this.delayMs);
    }

    public final void reset() {
        timber.log.Timber.d("cancel and reset");
        getHandler().removeCallbacks(this.getRetryRunnable());
        // Only the delay is restored; callback is kept.
        delayMs = 3000;
    }

    public final Handler getHandler() {
        return (Handler) handler.getValue();
    }

    public final Runnable getRetryRunnable() {
        return (Runnable) retryRunnable.getValue();
    }
}
