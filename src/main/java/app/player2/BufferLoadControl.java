/*
 * Decides when an ExoPlayer-based player keeps loading media and when the buffered data is enough
 * to start or resume playback. It uses time thresholds in microseconds plus a byte target on the
 * allocator. onTracksSelected sets the byte target. shouldContinueLoading and shouldStartPlayback
 * compare it with the allocator's current total, and the lifecycle callbacks clear it through
 * resetState. The time thresholds start from the constructor values and can be replaced at
 * runtime: sendBufferSettings posts a Bundle as a type-1 player message, and handleMessage unpacks
 * it into the same fields.
 */
package app.player2;

import android.os.Bundle;

import com.google.android.exoplayer2.util.PriorityTaskManager;

public class BufferLoadControl implements com.google.android.exoplayer2.LoadControl, com.google.android.exoplayer2.PlayerMessage.Target {

    /**
     * Throws IllegalArgumentException through checkArgument when value is below min. The message
     * joins the two names, e.g. "maxBufferMs cannot be less than minBufferMs".
     */
    public static void validateBufferDurations(int value, int min, String name, String minName) {
        com.google.android.exoplayer2.util.Assertions.checkArgument(value >= min,
                name + " cannot be less than " + minName);
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {
        // Converts buffered media time into wall-clock time at the current speed. For example,
        // 3,000,000 us buffered at speed 2.0 plays out in 1,500,000 us, which falls short of a
        // 2,500,000 us threshold.
        long playoutDurationUs = com.google.android.exoplayer2.util.Util.getPlayoutDurationForMediaDuration(bufferedDurationUs, playbackSpeed);
        // After a rebuffer, the after-rebuffer threshold applies instead of the initial one.
        long minBufferDurationUs = rebuffering ? this.bufferForPlaybackAfterRebufferUs : this.bufferForPlaybackUs;
        // Start is allowed in three cases: the threshold is zero or negative, enough playout time
        // is buffered, or the allocator already holds the byte target. The third case applies only
        // when time is not prioritized over size.
        return minBufferDurationUs <= 0 || playoutDurationUs >= minBufferDurationUs || (!this.prioritizeTimeOverSizeThresholds && this.allocator.getTotalBytesAllocated() >= this.targetBufferSize);
    }

    @Override
    public long getBackBufferDurationUs() {
        return this.backBufferDurationUs;
    }

    @Override
    public void onPrepared() {
        resetState(false);
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        return this.retainBackBufferFromKeyframe;
    }

    @Override
    public boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed) {
        // Right after resetState, targetBufferSize is 0, so this is true until onTracksSelected
        // sets a new target.
        boolean enoughBufferedData = this.allocator.getTotalBytesAllocated() >= this.targetBufferSize;
        boolean wasBuffering = this.isBuffering;
        long minBufferUs = this.minBufferUs;
        // Faster playback drains media quicker, so the lower bound is scaled up in media time and
        // capped at the maximum. At speed 2.0, 15,000,000 us becomes 30,000,000 us. At speed 4.0
        // it would be 60,000,000 us, capped to a 50,000,000 us maximum.
        if (playbackSpeed > 1.0f) {
            minBufferUs = Math.min(com.google.android.exoplayer2.util.Util.getMediaDurationForPlayoutDuration(minBufferUs, playbackSpeed), this.maxBufferUs);
        }
        // Below the lower bound, loading resumes unless the byte target is met and time does not
        // take priority. Above the upper bound or at the byte target, loading stops. Between the
        // bounds with the target unmet, neither branch runs, so isBuffering keeps its previous
        // value.
        if (bufferedDurationUs < minBufferUs) {
            this.isBuffering = this.prioritizeTimeOverSizeThresholds || !enoughBufferedData;
        } else if (bufferedDurationUs > this.maxBufferUs || enoughBufferedData) {
            this.isBuffering = false;
        }
        PriorityTaskManager priorityTaskManager = this.priorityTaskManager;
        if (priorityTaskManager != null && this.isBuffering != wasBuffering) {
            if (this.isBuffering) {
                priorityTaskManager.add(0);
            } else {
                priorityTaskManager.remove(0);
            }
        }
        return this.isBuffering;
    }

    @Override
    public void handleMessage(int messageType, Object obj) {
        // Only type 1 with a Bundle payload is handled, and any other message is ignored. Missing
        // keys fall back to 15000, 50000, 2500 and 5000 ms. Nothing here checks the ordering the
        // constructor enforces, so senders must keep max not below min, and min not below either
        // playback threshold.
        if (messageType == 1 && (obj instanceof Bundle)) {
            Bundle bundle = (Bundle) obj;
            this.minBufferUs = com.google.android.exoplayer2.C.msToUs(bundle.getInt("min_buffer_ms", 15000));
            this.maxBufferUs = com.google.android.exoplayer2.C.msToUs(bundle.getInt("max_buffer_ms", 50000));
            this.bufferForPlaybackUs = com.google.android.exoplayer2.C.msToUs(bundle.getInt("buffer_for_playback_ms", 2500));
            this.bufferForPlaybackAfterRebufferUs = com.google.android.exoplayer2.C.msToUs(bundle.getInt("buffer_for_playback_after_rebuffer_ms", 5000));
        }
    }

    @Override
    public void onStopped() {
        resetState(true);
    }


    /**
     * Clears the byte target and the buffering flag. The allocator is reset only when
     * resetAllocator is true, so onPrepared keeps allocated memory while onStopped and onReleased
     * release it.
     */
    public final void resetState(boolean resetAllocator) {
        this.targetBufferSize = 0;
        PriorityTaskManager priorityTaskManager = this.priorityTaskManager;
        if (priorityTaskManager != null && this.isBuffering) {
            priorityTaskManager.remove(0);
        }
        this.isBuffering = false;
        if (!resetAllocator) {
            return;
        }
        com.google.android.exoplayer2.upstream.DefaultAllocator allocator = this.allocator;
        allocator.reset();
    }

    @Override
    public com.google.android.exoplayer2.upstream.Allocator getAllocator() {
        return this.allocator;
    }

    @Override
    public void onReleased() {
        resetState(true);
    }

    @Override
    public void onTracksSelected(com.google.android.exoplayer2.Renderer[] renderers, com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.ExoTrackSelection[] trackSelections) {
        // -1 means no explicit byte target, so one is summed from the selected tracks.
        int targetBufferSize = this.explicitTargetBufferBytes;
        if (targetBufferSize == -1) {
            int total = 0;
            // renderers and trackSelections are read at the same index, so trackSelections must be
            // at least as long as renderers. A renderer with a null selection adds nothing.
            for (int index = 0; index < renderers.length; index++) {
                if (trackSelections[index] != null) {
                    int trackType = renderers[index].getTrackType();
                    // Each track type adds a fixed byte count, and any type outside 0 to 6 throws.
                    // With selections only on types 1 and 2, the target is 3538944 + 32768000 =
                    // 36306944 bytes.
                    if (trackType == 0) {
                        total += 36438016;
                    } else if (trackType == 1) {
                        total += 3538944;
                    } else if (trackType == 2) {
                        total += 32768000;
                    } else if (trackType == 3 || trackType == 4 || trackType == 5) {
                        total += 131072;
                    } else if (trackType == 6) {
                        total += 0;
                    } else {
                        throw new IllegalArgumentException();
                    }
                }
            }
            targetBufferSize = total;
        }
        // The target is kept for the threshold checks and also handed to the allocator.
        this.targetBufferSize = targetBufferSize;
        this.allocator.setTargetBufferSize(targetBufferSize);
    }


    public final PriorityTaskManager priorityTaskManager;
    /**
     * The four time thresholds are not final because handleMessage can replace them after
     * construction.
     */
    public long minBufferUs;
    public long maxBufferUs;
    public long bufferForPlaybackUs;
    public long bufferForPlaybackAfterRebufferUs;
    public final boolean prioritizeTimeOverSizeThresholds;
    /**
     * -1 requests a target computed in onTracksSelected; any other value is used as given.
     */
    public final int explicitTargetBufferBytes;
    public final long backBufferDurationUs;
    public final boolean retainBackBufferFromKeyframe;
    public final com.google.android.exoplayer2.upstream.DefaultAllocator allocator;
    /**
     * Current byte target: 0 until tracks are selected, and 0 again after each resetState.
     */
    public int targetBufferSize;
    /**
     * Loading decision carried between shouldContinueLoading calls, so buffered amounts between
     * the bounds keep the previous decision.
     */
    public boolean isBuffering;

    public BufferLoadControl(com.google.android.exoplayer2.upstream.DefaultAllocator allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds, PriorityTaskManager priorityTaskManager, int backBufferDurationMs, boolean retainBackBufferFromKeyframe) {
        // Enforces 0 <= bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs <= minBufferMs <=
        // maxBufferMs, and backBufferDurationMs >= 0. For example, min 15000 with max 10000
        // throws.
        validateBufferDurations(bufferForPlaybackMs, 0, "bufferForPlaybackMs", "0");
        validateBufferDurations(bufferForPlaybackAfterRebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
        validateBufferDurations(minBufferMs, bufferForPlaybackMs, "minBufferMs", "bufferForPlaybackMs");
        validateBufferDurations(minBufferMs, bufferForPlaybackAfterRebufferMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        validateBufferDurations(maxBufferMs, minBufferMs, "maxBufferMs", "minBufferMs");
        validateBufferDurations(backBufferDurationMs, 0, "backBufferDurationMs", "0");
        this.allocator = allocator;
        this.minBufferUs = com.google.android.exoplayer2.C.msToUs(minBufferMs);
        this.maxBufferUs = com.google.android.exoplayer2.C.msToUs(maxBufferMs);
        this.bufferForPlaybackUs = com.google.android.exoplayer2.C.msToUs(bufferForPlaybackMs);
        this.bufferForPlaybackAfterRebufferUs = com.google.android.exoplayer2.C.msToUs(bufferForPlaybackAfterRebufferMs);
        this.explicitTargetBufferBytes = targetBufferBytes;
        this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
        // The passed task manager is not used.
        this.priorityTaskManager = null;
        this.backBufferDurationUs = com.google.android.exoplayer2.C.msToUs(backBufferDurationMs);
        this.retainBackBufferFromKeyframe = retainBackBufferFromKeyframe;
    }

    /**
     * Packs the four millisecond values under the keys handleMessage reads, then sends them as a
     * type-1 message aimed at this control. The new values take effect when the player delivers
     * the message, not during this call.
     */
    public void sendBufferSettings(com.google.android.exoplayer2.SimpleExoPlayer player, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
        Bundle bundle = new Bundle();
        bundle.putInt("min_buffer_ms", minBufferMs);
        bundle.putInt("max_buffer_ms", maxBufferMs);
        bundle.putInt("buffer_for_playback_ms", bufferForPlaybackMs);
        bundle.putInt("buffer_for_playback_after_rebuffer_ms", bufferForPlaybackAfterRebufferMs);
        com.google.android.exoplayer2.PlayerMessage message = player.createMessage(this);
        message.setType(1);
        message.setPayload(bundle);
        message.send();
    }
}
