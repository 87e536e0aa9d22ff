/*
 * Runs the timer's callback if one is set, then lengthens the timer's delay; it never reposts
 * itself.
 */
package app.player2;

public final class RetryRunnable implements Runnable {
    public final RetryTimer.RetryFactory owner;

    public RetryRunnable(RetryTimer.RetryFactory owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Runnable callback = owner.timer.callback;
        if (callback != null) {
            callback.run();
        }

        // Back off: grow the delay by half, capped at one minute
        RetryTimer timer = owner.timer;
        double v = timer.delayMs * 1.5;

        if (Double.isNaN(v))
            throw new IllegalArgumentException("Cannot round NaN value.");
        // Starting from 3000: 4500, 6750, 10125, 15188, and so on until the 60000 cap holds.
        timer.delayMs = Math.min(Math.round(v), 60_000L);
    }
}
