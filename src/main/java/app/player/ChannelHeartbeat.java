/*
 * Sends a per-channel heartbeat on the main thread one minute after each scheduling call.
 * scheduleNextBeat posts beatRunnable to a main-looper handler. When it fires, beat reads the
 * public channelId, stream and isRenewal fields and checks them. It then maps the stream type to a
 * request type and gathers languages from the player adapter and identifiers from the device
 * identity into one parameter map, which goes to a BeatCoroutine launched in the class's own
 * main-dispatcher scope. Errors reach collectors through the errorChannel flow built over
 * errorFlow.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;

import app.device.DeviceIdentity;
import api.HeartbeatService;
import app.player2.ControlledRunner;

import eu.obvano.data.model.Stream;
import eu.obvano.tv.player.PlayerFlows;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.HashMap;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import timber.log.Timber;

public final class ChannelHeartbeat {
    public final DeviceIdentity deviceInfo;
    public final HeartbeatService loggerService;
    public final PlayerAdapter<?> playerAdapter;
    public final CoroutineDispatcher ioDispatcher;
    public final CoroutineScope scope;
    public final ControlledRunner<Object> eventQueue;
    /**
     * Read only when a beat fires, so values set after scheduling still apply; a null channelId or
     * stream makes that beat log and send nothing.
     */
    public Long channelId;
    public Stream stream;
    public boolean isRenewal;
    /**
     * Bound to the main looper, so beat runs on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable beatRunnable = new Runnable() {
        @Override
        public final void run() {
            ChannelHeartbeat.this.beat();
        }
    };
    /**
     * Reset to 3 by every scheduleNextBeat call.
     */
    public int beatCountdown = 3;
    /**
     * Capacity 0 with SUSPEND makes a rendezvous channel: a sender waits until a collector of
     * errorChannel takes the value.
     */
    public final Channel<Throwable> errorFlow = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    public final Flow<Throwable> errorChannel = PlayerFlows.asFlow(errorFlow);

    public ChannelHeartbeat(DeviceIdentity deviceInfo, HeartbeatService loggerService, PlayerAdapter<?> playerAdapter, CoroutineDispatcher ioDispatcher) {
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(loggerService, "loggerService");
        Intrinsics.checkNotNullParameter(playerAdapter, "playerAdapter");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.deviceInfo = deviceInfo;
        this.loggerService = loggerService;
        this.playerAdapter = playerAdapter;
        this.ioDispatcher = ioDispatcher;
        // A SupervisorJob keeps one failed beat coroutine from cancelling the scope and the beats
        // launched after it.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        scope = CoroutineScopeKt.CoroutineScope(job.plus(mainDispatcher));
        eventQueue = new ControlledRunner<>();
    }

    public final void scheduleNextBeat() {
        Timber.d("scheduleNextBeat()");
        beatCountdown = 3;
        // Fires once after 60000 ms, one minute; postDelayed does not drop earlier posts, so a
        // second call before it fires queues another beat.
        mainHandler.postDelayed(beatRunnable, 60000L);
    }

    private final void beat() {
        Timber.d("beat()");
        Long channelId = this.channelId;
        if (channelId == null) {
            Timber.e("Should beat but channelId is null.");
            return;
        }
        Stream stream = this.stream;
        if (stream == null) {
            Timber.e("Should beat but stream is null.");
            return;
        }
        String str = "broadcast";
        // Only Broadcast and Multicast yield a request; any other type logs and returns without
        // sending, so the initial value is always overwritten before use.
        switch (stream.streamType) {
            case Broadcast:
                str = "broadcast";
                break;
            case Multicast:
                str = "multicast";
                break;
            default:
                Timber.e("Stream type " + stream.streamType + " unsupported");
                return;
        }
        Ref.ObjectRef<HashMap<String, Object>> params = new Ref.ObjectRef<>();
        params.element = new HashMap<>();
        // audio_language and subtitle_language are added only when the adapter reports a language;
        // every other key is always present.
        String p = playerAdapter.getAudioLanguage();
        if (p != null) {
            params.element.put("audio_language", p);
        }
        params.element.put("channelsId", channelId);
        params.element.put("devices_hash", deviceInfo.getInstallationId());
        params.element.put("devices_identification", deviceInfo.getDeviceInfo());
        params.element.put("isRenewal", this.isRenewal);
        String t = playerAdapter.getTextLanguage();
        if (t != null) {
            params.element.put("subtitle_language", t);
        }
        params.element.put("type", str);
        params.element.put("version", "2.0.53");
        new BeatCoroutine(this, params.element).launchIn(scope);
    }
}
