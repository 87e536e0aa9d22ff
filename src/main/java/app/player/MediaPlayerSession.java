/*
 * Drives an Android MediaPlayer for live streams, where only Multicast streams are prepared and
 * position is measured from the start of the current event. Event start and length arrive through
 * onDate and onTimestamp after getCurrentPosition asks eventListener. Pause, rewind and seekTo
 * store a wall-clock date instead of seeking the player, and play() or the fallback runnable sends
 * it to streamListener through requestStream. Two in-process flags hold back a second request
 * until the first is answered, and a main-looper handler fires a stream request when buffering
 * outlasts the stream's fallback duration.
 */
package app.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.droidlogic.app.SubtitleManager;

import com.google.android.exoplayer2.util.ErrorMessageProvider;
import androidx.leanback.media.PlayerAdapter.Callback;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

import eu.obvano.data.model.DeliveryType;
import eu.obvano.data.model.Stream;
import eu.obvano.data.model.Track;
import eu.obvano.tv.player.MediaPlayerException;

import java.util.Date;

public final class MediaPlayerSession extends MediaPlayerSource implements CastListener {
  public final DateCallback streamListener;
  public final DateListener eventListener;
  public final Handler handler;
  /**
   * Raised just before eventListener is asked for an event and cleared by onDate or onTimestamp,
   * so only one event request is outstanding at a time.
   */
  public boolean eventRequestInProcess;
  /**
   * Raised by requestStream and cleared only by setStream; while raised, buffering does not arm
   * the fallback timer.
   */
  public boolean streamRequestInProcess;
  /**
   * Time to resume from, set by pause on Multicast and by seekTo and cleared only by
   * setStream(null); while non-null, play() requests a stream instead of starting the player.
   */
  public Date pausedAt;
  public Date eventStart;
  public Long eventDuration;
  /**
   * Raised when a Multicast stream is prepared and cleared once the default audio track has been
   * tried.
   */
  public boolean trackSelectionPending;

  /**
   * Mask 1 drops the date and keeps the flag true.
   */
  public final Runnable streamRequestRunnable = new Runnable() {
    @Override
    public final void run() {
      requestStream(MediaPlayerSession.this, null, true, 1);
    }
  };

  public MediaPlayerSession(ErrorMessageProvider<MediaPlayerException> errorMessageProvider,
                            DateListener onEventRequestedListener,
                            DateCallback onStreamRequestedListener, MediaPlayer player,
                            AmlogicSubtitleManager subtitleConfig) {
    super(errorMessageProvider, player, subtitleConfig);

    this.eventListener = onEventRequestedListener;
    this.streamListener = onStreamRequestedListener;

    this.handler = new Handler(Looper.getMainLooper());
  }

  // bit 1 of the mask resets the date to null, bit 2 resets the flag to false
  public static void requestStream(MediaPlayerSession paramMediaPlayerSession, Date paramDate, boolean paramBoolean, int paramInt) {
    // Example: play() passes its pausedAt with mask 2, so the date stays and the flag becomes
    // false; the runnable passes mask 1, so the date becomes null and the flag stays true.
    if ((paramInt & 0x1) != 0)
      paramDate = null;
    if ((paramInt & 0x2) != 0)
      paramBoolean = false;
    paramMediaPlayerSession.streamListener.onDate(paramDate, paramBoolean);
    paramMediaPlayerSession.streamRequestInProcess = true;
    Timber.d("streamRequestInProcess -> %b", Boolean.valueOf(paramMediaPlayerSession.streamRequestInProcess));
  }

  /**
   * Any call, null or not, counts as the answer to an outstanding stream request; a null stream
   * also stops the player and resets prepared and selectedTrackIndex.
   */
  @Override
  public void setStream(Stream stream) {
    try {
      this.stream = stream;

      if (stream == null) {
        if (this.subtitleConfig != null)
          this.subtitleConfig.setEnabled(false);
        this.player.reset();
        this.prepared = false;
        this.selectedTrackIndex = -1;
      }


      this.streamRequestInProcess = false;
      Timber.d("streamRequestInProcess -> %b", Boolean.valueOf(this.streamRequestInProcess));
      if (stream != null) {
        // Only Multicast is handed to the player here (the router sends this session nothing else); other delivery types
        // are only stored.
        switch (stream.streamType) {
          case Multicast:
            String url = stream.url;

            Intrinsics.checkNotNull(url);

            this.player.setDataSource(url);
            this.player.prepareAsync();
            SubtitleManager subtitleManager = this.subtitleConfig;
            if (subtitleManager != null) {
              subtitleManager.setSource(url);
            }
            // The request flag was just cleared, so this also arms the fallback timer when the
            // stream has a positive fallback duration.
            setBuffering(true);
            this.trackSelectionPending = true;
            break;
        }
      } else {
        // A cleared stream cancels any pending fallback request and forgets the pause time.
        this.handler.removeCallbacks(this.streamRequestRunnable);
        this.pausedAt = null;
      }
    } catch (Throwable error) {
      // Checked exceptions, such as those from setDataSource, propagate unwrapped.
      throw rethrow(error);
    }
  }

  @Override
  public void setBuffering(boolean buffering) {
    // Only the first end of buffering while startTime is null stamps it and announces position,
    // buffered position and duration.
    if (!buffering && this.startTime == null) {
      this.startTime = new Date();
      Callback listener = getCallback();
      if (listener != null)
        listener.onCurrentPositionChanged(this);
      listener = getCallback();
      if (listener != null)
        listener.onBufferedPositionChanged(this);
      listener = getCallback();
      if (listener != null)
        listener.onDurationChanged(this);
    }
    Callback lis = getCallback();
    if (lis != null)
      lis.onBufferingStateChanged(this, buffering);
    // Every buffering change cancels the pending fallback; only a new start of buffering posts it
    // again.
    this.handler.removeCallbacks(this.streamRequestRunnable);
    if (buffering) {
      if (!this.streamRequestInProcess && this.stream != null) {
        Number durationMs =null;

        // Unicast streams keep durationMs null and never get the timer. Example:
        // fallbackToUnicastDurationMs 5000 posts the request 5 s later unless buffering ends first
        // and removes it; 0 or less disables it.
        if (this.stream.streamType != DeliveryType.Unicast) {
          durationMs = this.stream.fallbackToUnicastDurationMs;
        }

        if (durationMs != null) {
          long millis = durationMs.longValue();


          if (millis > 0L)
            this.handler.postDelayed(this.streamRequestRunnable, millis);
        }
      }
    } else if (this.trackSelectionPending && this.stream != null) {
      Track audio = this.stream.defaultAudio;
      if (audio != null) {
        // Cleared before the search, so a missing track or an unprepared player still ends the
        // single attempt.
        this.trackSelectionPending = false;

        String language = audio.language;

        Intrinsics.checkNotNullParameter(language, "language");

        int trackIndex = -1;

        if (prepared) {
          MediaPlayer.TrackInfo[] trackInfoArray = this.player.getTrackInfo();
          Intrinsics.checkNotNullExpressionValue(trackInfoArray, "player.trackInfo");
          int length = trackInfoArray.length;
          int index = 0;
          // Linear search for the first track with the wanted language. Example: tracks reporting
          // eng and cze with language cs give index 1; no match leaves -1 and nothing is selected.
          for (; ; ) {
            MediaPlayer.TrackInfo info;
            if (index < length) {
              info = trackInfoArray[index];
              Intrinsics.checkNotNullExpressionValue(info, "info");
              String trackLanguage = info.getLanguage();
              if (trackLanguage != null) {
                // tracks may report Czech as "cze", stream metadata uses "cs"
                if (Intrinsics.areEqual(trackLanguage, "cze")) {
                  trackLanguage = "cs";
                }
              } else {
                trackLanguage = null;

              }

              if (!Intrinsics.areEqual(trackLanguage, language)) {
                index++;
                continue;
              }

              trackIndex = index;
              break;
            } else {
              trackIndex = -1;

              break;
            }
          }
        }


        if (trackIndex >= 0 && prepared) {
          player.selectTrack(trackIndex);
          this.selectedTrackIndex = trackIndex;
        }

      }
    }
  }

  public final void setEventRequestInProcess(boolean value) {
    this.eventRequestInProcess = value;
    Timber.d("eventRequestInProcess -> %b", value);
  }

  /**
   * Answer to eventListener.onDateChanged: stores the event start, ends the event request and
   * announces new position values.
   */
  @Override
  public void onDate(Date date) {
    this.eventStart = date;
    Timber.d("eventStart: %s", date);

    setEventRequestInProcess(false);

    Callback listener = getCallback();
    if (listener != null)
      listener.onCurrentPositionChanged(this);
    listener = getCallback();
    if (listener != null)
      listener.onBufferedPositionChanged(this);
  }

  @Override
  public void onTimestamp(Long timestamp) {
    // Event length, compared with elapsed milliseconds in getCurrentPosition.
    this.eventDuration = timestamp;
    Timber.d("eventDuration: %s", timestamp);

    setEventRequestInProcess(false);

    Callback listener = getCallback();
    if (listener != null)
      listener.onDurationChanged(this);
  }

  /**
   * Only Multicast has a position: playback position minus eventStart. Example: event start T and
   * playback position T+90000 give 90000; a missing value gives -1.
   */
  @Override
  public long getCurrentPosition() {
    long elapsed;

    Stream streamObj = this.stream;

    DeliveryType deliveryType = null;

    if (streamObj != null) {
      deliveryType = streamObj.streamType;
    }

    if (deliveryType == null) {

      return -1L;
    }

    switch (deliveryType) {
      default:
        elapsed = -1L;
        break;
      case Multicast:

        long position = getPlaybackPosition();

        Date eventStart = this.eventStart;

        long startTime = 0;

        if (eventStart != null) {
          startTime = eventStart.getTime();
        }


        if (position <= 0L || startTime <= 0L) {
          elapsed = -1L;

        } else {
          elapsed = position - startTime;

          // outside the current event: ask for the event at the playback position
          if (elapsed < 0L || getDuration() <= elapsed)

            if (this.prepared && !this.eventRequestInProcess) {
              // With no known duration getDuration is -1, so any non-negative elapsed also asks
              // for the event; the out-of-range value is still returned.
              setEventRequestInProcess(true);
              this.eventListener.onDateChanged(new Date(position));
            }
        }
    }

    return elapsed;
  }

  @Override
  public long getDuration() {
    long l;

    Stream streamObj = this.stream;

    DeliveryType deliveryType = null;

    if (streamObj != null) {
      deliveryType = streamObj.streamType;
    }

    if (deliveryType == null) {
      return -1L;
    }

    switch (deliveryType) {
      default:
        return -1L;

      case Multicast:

        Long eventDuration = this.eventDuration;

        if (eventDuration != null) {
          l = eventDuration.longValue();
        } else {
          l = -1L;
        }
    }
    return l;
  }

  /**
   * The pause time is recorded for Multicast even when the player is not prepared, so the next
   * play() requests the stream from that moment.
   */
  @Override
  public void pause() {
    if (this.prepared) {
      this.player.pause();

      Callback listener = getCallback();
      if (listener != null)
        listener.onPlayStateChanged(this);
    }

    Stream streamObj = this.stream;

    DeliveryType deliveryType = null;

    if (streamObj != null) {
      deliveryType = streamObj.streamType;
    }
    if (deliveryType == DeliveryType.Multicast)
      this.pausedAt = new Date();
  }

  /**
   * A stored pause time wins: the stream is requested from it with the flag forced false, and the
   * player is not started here.
   */
  @Override
  public void play() {
    Date pausedAt = this.pausedAt;

    if (pausedAt != null) {
      requestStream(this, pausedAt, false, 2);
    } else if (this.prepared) {
      this.player.start();
      Callback listener = getCallback();
      if (listener != null)
        listener.onPlayStateChanged(this);
    }
  }

  /**
   * Multicast only: pauses and requests the stream from 10 seconds before now.
   */
  @Override
  public void rewind() {
    Stream streamObj = this.stream;

    DeliveryType deliveryType = null;

    if (streamObj != null) {
      deliveryType = streamObj.streamType;
    }
    if (deliveryType != DeliveryType.Multicast) {

      return;
    }
    if (this.prepared) {
      this.player.pause();
      Callback listener = getCallback();
      if (listener != null)
        listener.onPlayStateChanged(this);
    }

    Date date = new Date();
    date.setTime(date.getTime() - 10000L);
    requestStream(this, date, false, 2);
  }

  /**
   * Nothing is sought here; the target becomes pausedAt for the next play(). Example: current
   * position 60000 and target 30000 differ by -30000, so pausedAt is 30 s before now; a forward
   * target stores now.
   */
  @Override
  public void seekTo(long position) {

    Stream streamObj = this.stream;

    DeliveryType deliveryType = null;

    if (this.stream != null) {
      deliveryType = streamObj.streamType;
    }

    if (deliveryType != DeliveryType.Multicast) {

      return;
    }

    long missingSeconds = position - getCurrentPosition();

    Date date;
    if (missingSeconds < 0L) {
      date = new Date();

      date.setTime(date.getTime() + missingSeconds);
    } else {
      date = new Date();
    }
    this.pausedAt = date;

  }

  @Override
  public Stream getStream() {
    return this.stream;
  }

  // rethrows checked exceptions (e.g. from setDataSource) unchanged
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the throwable is thrown as it is; the
    // RuntimeException return type lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
