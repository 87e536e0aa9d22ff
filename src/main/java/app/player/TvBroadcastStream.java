/*
 * Plays broadcast streams through Android's TV input framework. When a Broadcast stream is set, it
 * inserts a row into TvContract.Channels, carrying tuning data in the JSON layout one of two known
 * input services expects, and then tunes the TvView to that row. Position and duration come from
 * the event start and duration delivered through onDate and onTimestamp. When playback leaves the
 * current event, the next event is asked for through eventListener. play, rewind and a failure
 * timer ask streamListener for a new stream. The timer is armed while buffering, and each time it
 * fires it uses up one of the BroadcastSession's allowed failures, blacklisting the broadcast once
 * none remain.
 */
package app.player;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.tv.TvContract;
import android.media.tv.TvView;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.device.BroadcastSession;
import com.squareup.moshi.JsonAdapter;
import eu.obvano.data.model.BroadcastParameters;
import eu.obvano.data.model.DeliveryType;
import eu.obvano.data.model.Stream;
import timber.log.Timber;
import androidx.leanback.media.PlayerAdapter.Callback;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.HashMap;

public final class TvBroadcastStream extends TvInputSessionBase implements CastListener {
    public final BroadcastSession broadcastSession;
    /**
     * Null until onTimestamp delivers a value; getDuration returns -1 meanwhile.
     */
    public Long eventDuration;
    public final DateListener eventListener;
    /**
     * Set by onDate; while it is null getCurrentPosition uses 0 as the start and returns -1.
     */
    public Date eventStart;
    public boolean channelReady;
    /**
     * Set by seekTo and read by play; cleared when the stream is set to null.
     */
    public Date resumeDate;
    public final DateCallback streamListener;
    /**
     * Bound to the main looper, so failureCallback runs on the main thread and every post and
     * removal refers to the same queue.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable failureCallback = new Runnable() {
        @Override
        public final void run() {
            BroadcastSession session = TvBroadcastStream.this.broadcastSession;
            Timber.d("Reporting broadcast failed");
            // Each report uses up one allowed failure: with 2 left it logs and drops to 1, and at
            // 0 it records the blacklist time and restores the count to maxFailures.
            int remainingFailures = session.remainingFailures;
            if (remainingFailures < 1) {
                Timber.d("..blacklisting broadcast");
                session.blacklistedAt = System.currentTimeMillis();
                session.remainingFailures = session.maxFailures;
            } else {
                Timber.d("..broadcast can fail %d more times", remainingFailures);
                session.remainingFailures--;
            }
            // Whatever the count, a fresh stream is then requested with no date and with the
            // failure flag set.
            TvBroadcastStream.requestStream$default(TvBroadcastStream.this, null, true, 1);
        }
    };
    public boolean eventRequestInProcess;
    public boolean streamPrepared;

    // Bit 1 of mask clears the date, bit 2 clears the failure flag.
    public static void requestStream$default(TvBroadcastStream tvBroadcastStream, Date date, boolean failed, int mask) {
        if ((mask & 1) != 0) {
            date = null;
        }
        if ((mask & 2) != 0) {
            failed = false;
        }
        // play and rewind pass mask 2, so their date is kept and the request is never marked
        // failed; failureCallback passes mask 1 and so always asks with no date.
        tvBroadcastStream.streamListener.onDate(date, failed);
        Timber.d("streamRequestInProcess -> %b", Boolean.TRUE);
    }

    public TvBroadcastStream(BroadcastSession broadcastSession, ContentResolver contentResolver, String inputId, DateListener dateListener, DateCallback dateCallback, TvView tvView) {
        super(contentResolver, inputId, tvView);
        Intrinsics.checkNotNullParameter(broadcastSession, "broadcastSession");
        Intrinsics.checkNotNullParameter(dateListener, "onEventRequestedListener");
        Intrinsics.checkNotNullParameter(dateCallback, "onStreamRequestedListener");
        Intrinsics.checkNotNullParameter(tvView, "player");
        this.broadcastSession = broadcastSession;
        this.eventListener = dateListener;
        this.streamListener = dateCallback;
    }

    @Override
    public void setStream(Stream stream) {
        this.stream = stream;
        // A null stream tears the session down: the view is reset, ready, connected and pause
        // state are cleared, the channel row inserted for the previous broadcast is deleted, and
        // the callback hears of the play and prepared changes.
        if (stream == null) {
            this.player.reset();
            this.ready = false;
            this.connected = false;
            this.pauseStart = null;
            Uri oldChannelUri = this.sourceUri;
            if (oldChannelUri != null) {
                this.contentResolver.delete(oldChannelUri, null, null);
            }
            Callback resetListener = getCallback();
            if (resetListener != null) {
                resetListener.onPlayStateChanged(this);
            }
            Callback preparedListener = getCallback();
            if (preparedListener != null) {
                preparedListener.onPreparedStateChanged(this);
            }
        }
        Timber.d("streamRequestInProcess -> %b", Boolean.FALSE);
        // Stopping also cancels a pending failure report and forgets any seek date, so a later
        // play() asks with a null date.
        if (stream == null) {
            this.handler.removeCallbacks(this.failureCallback);
            this.resumeDate = null;
            return;
        }
        // Only Broadcast streams are tuned. For any other type the stream is stored, nothing else
        // happens, and streamPrepared and channelReady keep their values.
        switch (stream.streamType) {
            case Broadcast:
                BroadcastParameters broadcastParameters = stream.broadcastParameters;
                // Without broadcast parameters no channel row is made, yet streamPrepared and
                // channelReady are still set below.
                if (broadcastParameters != null) {
                    String inputId = this.inputId;
                    // With no input id the error goes to the callback, and nothing is inserted or
                    // tuned.
                    if (inputId == null) {
                        Callback eventSourceListener = getCallback();
                        if (eventSourceListener != null) {
                            eventSourceListener.onError(this, 0, "No suitable input found");
                        }
                    } else {
                        ContentResolver contentResolver = this.contentResolver;
                        Uri channelsUri = TvContract.Channels.CONTENT_URI;
                        TvInputLookup providerData = TvInputLookup.placeholder;
                        ContentValues contentValues = new ContentValues();
                        // Every row gets these five columns; the tuning data specific to each
                        // input goes into internal_provider_data below.
                        contentValues.put("input_id", inputId);
                        contentValues.put("service_type", "SERVICE_TYPE_AUDIO_VIDEO");
                        contentValues.put("original_network_id", Integer.valueOf(broadcastParameters.originalNetworkId));
                        contentValues.put("transport_stream_id", Integer.valueOf(broadcastParameters.transportStreamId));
                        contentValues.put("service_id", Integer.valueOf(broadcastParameters.serviceId));
                        // The hash test followed by equals picks one of two supported input ids.
                        // Any other id is only logged, and its row is still inserted, just without
                        // internal_provider_data.
                        int hashCode = inputId.hashCode();
                        if (hashCode != 1084292433) {
                            if (hashCode == 2008512713 && inputId.equals("com.changhong.presentation/.tif.service.TifTvInputService")) {
                                HashMap tuningMap = new HashMap();
                                tuningMap.put("is_scrambled", 0);
                                // Values are scaled by integer division: frequency 474000000
                                // becomes 474000, symbol rate 6900000 becomes 6900 and bandwidth
                                // 8000000 becomes 8. A null optional value leaves its key out.
                                tuningMap.put("frequency", Integer.valueOf(broadcastParameters.frequency / 1000));
                                Number modulation = broadcastParameters.modulation;
                                if (modulation != null) {
                                    tuningMap.put("modulation", Integer.valueOf(modulation.intValue()));
                                }
                                Number symbolRate = broadcastParameters.symbolRate;
                                if (symbolRate != null) {
                                    tuningMap.put("symbol_rate", Integer.valueOf(symbolRate.intValue() / 1000));
                                }
                                Number bandwidth = broadcastParameters.bandwidth;
                                if (bandwidth != null) {
                                    tuningMap.put("band_width", Integer.valueOf(bandwidth.intValue() / 1000000));
                                }
                                Number plp = broadcastParameters.plp;
                                if (plp != null) {
                                    tuningMap.put("plp_id", Integer.valueOf(plp.intValue()));
                                }
                                // The map becomes a JSON string through the shared Moshi adapter
                                // held by TvInputLookup.
                                String json = ((JsonAdapter) TvInputLookup.moshiMapAdapter.getValue()).toJson(tuningMap);
                                contentValues.put("internal_provider_data", json);
                            } else {
                                Timber.e("Unsupported input id: " + inputId);
                            }
                        } else if (inputId.equals("com.crenova.tvinput/.services.ADTVInputService/HW16")) {
                            String signalType;
                            // TYPE_DVB_T2 is written as TYPE_DVB_T in signal_type; any other type,
                            // null included, is passed through unchanged.
                            if (Intrinsics.areEqual("TYPE_DVB_T2", broadcastParameters.type)) {
                                signalType = "TYPE_DVB_T";
                            } else {
                                signalType = broadcastParameters.type;
                            }
                            Integer modulation = broadcastParameters.modulation;
                            Number modulationCode;
                            // Modulation 64 maps to code 3 and 256 maps to code 5; any other
                            // value, or null, leaves the mod key out of the front-end map.
                            if (modulation != null && modulation.intValue() == 64) {
                                modulationCode = 3;
                            } else if (modulation == null || modulation.intValue() != 256) {
                                modulationCode = null;
                            } else {
                                modulationCode = 5;
                            }
                            // Delivery system code expected by the input service's front end
                            int mode;
                            // TYPE_DVB_T and TYPE_DVB_T2 share one code, and an unknown or null
                            // type gives 0.
                            if (Intrinsics.areEqual("TYPE_DVB_C", broadcastParameters.type)) {
                                mode = 16777217;
                            } else if (Intrinsics.areEqual("TYPE_DVB_T", broadcastParameters.type) || Intrinsics.areEqual("TYPE_DVB_T2", broadcastParameters.type)) {
                                mode = 16777218;
                            } else {
                                mode = 0;
                            }
                            HashMap frontEndMap = new HashMap();
                            if (modulationCode != null) {
                                frontEndMap.put("mod", Integer.valueOf(modulationCode.intValue()));
                            }
                            frontEndMap.put("mode", Integer.valueOf(mode));
                            // For this input, frequency and symbol rate are stored unscaled,
                            // unlike the division in the other input's branch.
                            frontEndMap.put("freq", Integer.valueOf(broadcastParameters.frequency));
                            Number symbolRate = broadcastParameters.symbolRate;
                            if (symbolRate != null) {
                                frontEndMap.put("sr", Integer.valueOf(symbolRate.intValue()));
                            }
                            // bw and plp are fixed values here and are not read from
                            // broadcastParameters.
                            frontEndMap.put("bw", 0);
                            frontEndMap.put("plp", 255);
                            // The channel map nests the front-end map under fe, so the stored JSON
                            // has one object inside another.
                            HashMap channelMap = new HashMap();
                            channelMap.put("modulation", 0);
                            channelMap.put("frequency", Integer.valueOf(broadcastParameters.frequency));
                            channelMap.put("signal_type", signalType);
                            channelMap.put("pat_ts_id", Integer.valueOf(broadcastParameters.transportStreamId));
                            channelMap.put("scrambled", 0);
                            Number channelSymbolRate = broadcastParameters.symbolRate;
                            if (channelSymbolRate != null) {
                                channelMap.put("symbol_rate", Integer.valueOf(channelSymbolRate.intValue()));
                            }
                            channelMap.put("band_width", 0);
                            channelMap.put("fe", frontEndMap);
                            String json = ((JsonAdapter) TvInputLookup.moshiMapAdapter.getValue()).toJson(channelMap);
                            contentValues.put("internal_provider_data", json);
                        } else {
                            Timber.e("Unsupported input id: " + inputId);
                        }
                        // A null result means no row was created: the error is reported and the
                        // view is not tuned.
                        Uri insert = contentResolver.insert(channelsUri, contentValues);
                        if (insert == null) {
                            Callback eventSourceListener2 = getCallback();
                            if (eventSourceListener2 != null) {
                                eventSourceListener2.onError(this, 0, "Unable to build channel URI");
                            }
                        } else {
                            // Tuning reports buffering at once, which also arms the failure timer
                            // through updatePlayback.
                            this.player.tune(inputId, insert);
                            updatePlayback(true);
                        }
                        // Stored even when null, so a later stop deletes only a row that was
                        // actually inserted.
                        this.sourceUri = insert;
                    }
                }
                // Both flags are set whenever a Broadcast stream is handled, whether tuning
                // succeeded or not.
                this.streamPrepared = true;
                this.channelReady = true;
                return;
            default:
                return;
        }
    }

    @Override
    public void updatePlayback(boolean buffering) {
        Number number;
        Callback eventSourceListener = getCallback();
        if (eventSourceListener != null) {
            eventSourceListener.onBufferingStateChanged(this, buffering);
        }
        // While buffering, a stream that is not Unicast and has a positive
        // fallbackToUnicastDurationMs arms failureCallback after that many milliseconds. For
        // example, 5000 fires it 5 s later unless a call with buffering false cancels it first. A
        // zero, negative or null duration, a Unicast stream or no stream posts nothing.
        if (buffering) {
            Stream stream = this.stream;
            if (stream != null) {
                if (stream.streamType != DeliveryType.Unicast) {
                    number = stream.fallbackToUnicastDurationMs;
                } else {
                    number = null;
                }
                if (number != null) {
                    long longValue = number.longValue();
                    if (!(longValue > 0)) {
                        longValue = -1;
                    }
                    if (longValue != -1) {
                        this.handler.postDelayed(this.failureCallback, longValue);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // Leaving the buffering state cancels a pending failure report.
        this.handler.removeCallbacks(this.failureCallback);
    }

    /**
     * The flag stops getCurrentPosition from sending a second event request while one is pending;
     * onDate and onTimestamp clear it.
     */
    public final void setEventRequestInProcess(boolean inProcess) {
        this.eventRequestInProcess = inProcess;
        Timber.d("eventRequestInProcess -> %b", Boolean.valueOf(inProcess));
    }

    @Override
    public void onDate(Date date) {
        // Clearing the pending flag here lets the next position outside this event trigger a new
        // request.
        this.eventStart = date;
        Timber.d("eventStart: %s", date);
        setEventRequestInProcess(false);
        Callback eventSourceListener = getCallback();
        if (eventSourceListener != null) {
            eventSourceListener.onCurrentPositionChanged(this);
        }
        Callback eventSourceListener2 = getCallback();
        if (eventSourceListener2 != null) {
            eventSourceListener2.onBufferedPositionChanged(this);
        }
    }

    @Override
    public void onTimestamp(Long duration) {
        // getDuration returns this value, and a null here makes it return -1 again.
        this.eventDuration = duration;
        Timber.d("eventDuration: %s", duration);
        setEventRequestInProcess(false);
        Callback eventSourceListener = getCallback();
        if (eventSourceListener != null) {
            eventSourceListener.onDurationChanged(this);
        }
    }

    // Position within the current broadcast event; once the event is over the next one is requested.
    @Override
    public long getCurrentPosition() {
        Stream stream = this.stream;
        DeliveryType streamType;
        if (stream != null) {
            streamType = stream.streamType;
        } else {
            streamType = null;
        }
        // Stays -1 for a stream that is not Broadcast, and while either the playback time or the
        // event start is not positive.
        long position = -1;
        if (streamType == DeliveryType.Broadcast) {
            long playbackTime = getPlaybackPosition();
            Date date = this.eventStart;
            long startTime;
            if (date != null) {
                startTime = date.getTime();
            } else {
                startTime = 0;
            }
            if (playbackTime > 0 && startTime > 0) {
                // Example: a playback time of 10:05 and an event start of 10:00 give 300000. A
                // negative result, or one not below getDuration(), asks eventListener for the
                // event at the playback time, but only when connected and with no request pending.
                // That is always so while the duration is unknown, because getDuration() is then
                // -1. The position is still returned even when it is out of range.
                position = playbackTime - startTime;
                if (!(position >= 0 && getDuration() > position) && this.connected && !this.eventRequestInProcess) {
                    setEventRequestInProcess(true);
                    this.eventListener.onDateChanged(new Date(playbackTime));
                }
            }
        }
        return position;
    }

    @Override
    public long getDuration() {
        DeliveryType deliveryType;
        Long duration;
        Stream stream = this.stream;
        // Returns -1 when there is no stream, the stream has no type, the stream is not Broadcast,
        // or onTimestamp has not yet delivered a duration.
        if (stream == null || (deliveryType = stream.streamType) == null) {
            return -1;
        }
        if (deliveryType != DeliveryType.Broadcast || (duration = this.eventDuration) == null) {
            return -1;
        }
        return duration.longValue();
    }

    @Override
    public void play() {
        Callback eventSourceListener = getCallback();
        if (eventSourceListener != null) {
            eventSourceListener.onPlayStateChanged(this);
        }
        // Asks for a stream starting at the date seekTo stored, or with a null date if there has
        // been no seek since the last stop.
        requestStream$default(this, this.resumeDate, false, 2);
    }

    @Override
    public void rewind() {
        long startTime;

        // Steps back 10 s from the playback time, or from the wall clock when the view reports no
        // positive time; for example, 12:00:30 requests 12:00:20.
        long playbackTime = getPlaybackPosition();
        if (playbackTime > 0) {
            startTime = playbackTime;
        } else {
            startTime = System.currentTimeMillis();
        }
        requestStream$default(this, new Date(startTime - 10000), false, 2);
    }

    @Override
    public void seekTo(long time) {
        // getCurrentPosition may itself send an event request. A negative offset sets resumeDate
        // that far before now: at position 300000, seeking to 240000 gives now minus 60 s, while a
        // forward seek just stores now. Nothing is requested until play().
        long offset = time - getCurrentPosition();
        Date date;
        if (offset < 0) {
            Date shiftedDate = new Date();
            shiftedDate.setTime(shiftedDate.getTime() + offset);
            date = shiftedDate;
        } else {
            date = new Date();
        }
        this.resumeDate = date;
    }

    @Override
    public Stream getStream() {
        return this.stream;
    }
}
