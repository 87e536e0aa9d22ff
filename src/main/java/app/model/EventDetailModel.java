/*
 * Holds everything an event detail screen shows and derives the button states from the clock and
 * channel settings. create reads the current time and decides whether the event can be played from
 * the beginning and whether it can still be recorded. It then picks the play action, MyList state
 * and record state before calling the constructor. The constructor adds isRecordingAvailable from
 * the recording-enabled flag and the record state, and copy$default rebuilds through that
 * constructor so the value stays consistent.
 */
package app.model;

import app.model2.Channel;
import app.model2.Event;
import app.model2.Rating;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class EventDetailModel {
  /**
   * The channel
   */
  public final Channel channel;
  /**
   * The event
   */
  public final Event event;
  /**
   * Whether this event can be played from the beginning
   */
  public final boolean isAvailableForPlaybackFromBeginning;
  /**
   * Whether to show the "MyList" button
   */
  public final boolean isMyListButtonVisible;
  /**
   * Whether recording is enabled
   */
  public final boolean isRecordingEnabled;
  /**
   * Whether this program can be recorded
   * It is always false, if isRecordingEnabled is false
   */
  public final boolean isRecordingAvailable;
  /**
   * State of "MyList" button
   */
  public final MyListButtonState myListButtonState;
  /**
   * Which action to perform when clicking "play"
   */
  public final PlaybackAction playButtonState;
  /**
   * Rating image, may be null
   */
  public final String ratingImage;
  /**
   * Set by create to Remove when its z3 flag is set, to Add when the event is inside the recording
   * window, and otherwise to UnavailableForRecording.
   */
  public final RecordButtonState recordButtonState;

  /**
   * No null checks run here; create and copy$default check their inputs first.
   * isRecordingAvailable is not a parameter, so it always follows z3 and recordButtonState.
   */
  public EventDetailModel(Channel channel, Event event, boolean z, boolean z2, boolean z3, MyListButtonState myListButtonState, PlaybackAction playbackAction, String str, RecordButtonState recordButtonState) {
    this.channel = channel;
    this.event = event;
    this.isAvailableForPlaybackFromBeginning = z;
    this.isMyListButtonVisible = z2;
    this.isRecordingEnabled = z3;
    this.myListButtonState = myListButtonState;
    this.playButtonState = playbackAction;
    this.ratingImage = str;
    this.recordButtonState = recordButtonState;
    this.isRecordingAvailable = z3 && recordButtonState != RecordButtonState.UnavailableForRecording;
  }

  /**
   * Flags in order: z selects Remove or Add for the MyList button, z2 is the MyList visibility, z3
   * forces the Remove record state, and z4 says whether recording is enabled. rating may be null,
   * which gives a null rating image.
   */
  public static EventDetailModel create(Channel channel, Event event, boolean z, boolean z2, boolean z3, boolean z4, Rating rating) {
    boolean z5;
    boolean z6;
    Intrinsics.checkNotNullParameter(channel, "channel");
    Intrinsics.checkNotNullParameter(event, "event");
    long currentTimeMillis = System.currentTimeMillis();
    long time = event.start.getTime();
    // Playable from the beginning only when the event has started and its start is less than
    // customerRecordingLength minutes ago. With 120 minutes, a start 30 minutes ago qualifies and
    // one 150 minutes ago does not; a future start fails the first test.
    if (time >= currentTimeMillis || currentTimeMillis - TimeUnit.MINUTES.toMillis((long) channel.customerRecordingLength) >= time) {
      z5 = false;
    } else {
      z5 = true;
    }
    // Recordable needs recording allowed, a positive recordingLength, and a start newer than both
    // the customerRecordingLength and the recordingLength windows; a future start passes all these
    // tests. With windows of 120 and 60 minutes, a start 90 minutes ago fails the 60-minute one.
    if (!channel.isRecordingAllowed || channel.recordingLength <= 0 || currentTimeMillis - TimeUnit.MINUTES.toMillis((long) channel.customerRecordingLength) >= time || currentTimeMillis - TimeUnit.MINUTES.toMillis((long) channel.recordingLength) >= time) {
      z6 = false;
    } else {
      z6 = true;
    }
    MyListButtonState myListButtonState = z ? MyListButtonState.Remove : MyListButtonState.Add;
    // Stays at no action when the event neither allows playback from the beginning nor is running
    // now.
    PlaybackAction playbackAction = PlaybackAction.NoPlaybackAction.INSTANCE;
    if (z5) {
      Integer num = event.follow;
      if (num != null) {
        Intrinsics.checkNotNull(num);
        // A positive follow value means Resume; zero, a negative value or a null follow starts a
        // normal Play.
        if (num.intValue() > 0) {
          playbackAction = new PlaybackAction.ResumeAction(null);
        } else {
          playbackAction = new PlaybackAction.PlayAction(null);
        }
      } else {
        playbackAction = new PlaybackAction.PlayAction(null);
      }
    } else if (time <= currentTimeMillis && currentTimeMillis < event.end.getTime()) {
      playbackAction = new PlaybackAction.PlayAction(null);
    }
    // z3 is tested first, so Remove wins over Add even when the recording window has closed.
    return new EventDetailModel(channel, event, z5, z2, z4, myListButtonState, playbackAction, rating != null ? rating.image : null, z3 ? RecordButtonState.Remove : z6 ? RecordButtonState.Add : RecordButtonState.UnavailableForRecording);
  }

  /**
   * Each set mask bit, from 1 for channel up to 256 for recordButtonState, replaces the argument
   * with the source's field. Mask 447, every bit but 64, copies everything except the play action,
   * which comes from the argument.
   */
  public static /* synthetic */ EventDetailModel copy$default(EventDetailModel eventDetailModel, Channel channel, Event event, boolean z, boolean z2, boolean z3, MyListButtonState myListButtonState, PlaybackAction playbackAction, String str, RecordButtonState recordButtonState, int i) {
    if ((i & 1) != 0) {
      channel = eventDetailModel.channel;
    }
    if ((i & 2) != 0) {
      event = eventDetailModel.event;
    }
    Event event2 = event;
    if ((i & 4) != 0) {
      z = eventDetailModel.isAvailableForPlaybackFromBeginning;
    }
    if ((i & 8) != 0) {
      z2 = eventDetailModel.isMyListButtonVisible;
    }
    if ((i & 16) != 0) {
      z3 = eventDetailModel.isRecordingEnabled;
    }
    if ((i & 32) != 0) {
      myListButtonState = eventDetailModel.myListButtonState;
    }
    if ((i & 64) != 0) {
      playbackAction = eventDetailModel.playButtonState;
    }
    if ((i & 128) != 0) {
      str = eventDetailModel.ratingImage;
    }
    if ((i & 256) != 0) {
      recordButtonState = eventDetailModel.recordButtonState;
    }
    // This runs after the field reads, so it only reports a null source itself when every bit is
    // cleared; otherwise the reads above have already thrown.
    Objects.requireNonNull(eventDetailModel);
    // A null value passed with its bit cleared fails the matching check.
    Intrinsics.checkNotNullParameter(channel, "channel");
    Intrinsics.checkNotNullParameter(event2, "event");
    Intrinsics.checkNotNullParameter(myListButtonState, "myListButtonState");
    Intrinsics.checkNotNullParameter(playbackAction, "playButtonState");
    Intrinsics.checkNotNullParameter(recordButtonState, "recordButtonState");
    return new EventDetailModel(channel, event2, z, z2, z3, myListButtonState, playbackAction, str, recordButtonState);
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof EventDetailModel) {
        EventDetailModel eventDetailModel = (EventDetailModel) obj;
        if (!Intrinsics.areEqual(this.channel, eventDetailModel.channel) || !Intrinsics.areEqual(this.event, eventDetailModel.event) || this.isAvailableForPlaybackFromBeginning != eventDetailModel.isAvailableForPlaybackFromBeginning || this.isMyListButtonVisible != eventDetailModel.isMyListButtonVisible || this.isRecordingEnabled != eventDetailModel.isRecordingEnabled || !Intrinsics.areEqual(this.myListButtonState, eventDetailModel.myListButtonState) || !Intrinsics.areEqual(this.playButtonState, eventDetailModel.playButtonState) || !Intrinsics.areEqual(this.ratingImage, eventDetailModel.ratingImage) || !Intrinsics.areEqual(this.recordButtonState, eventDetailModel.recordButtonState)) {
          return false;
        }
        return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Channel channel = this.channel;
    int i = 0;
    // Combined with factor 31 in declaration order, with nulls as 0 and flags as 1 or 0.
    // isRecordingAvailable is left out, as in equals and toString, since it derives from other
    // fields.
    int hashCode = (channel != null ? channel.hashCode() : 0) * 31;
    Event event = this.event;
    int hashCode2 = (hashCode + (event != null ? event.hashCode() : 0)) * 31;
    boolean z = this.isAvailableForPlaybackFromBeginning;
    int i2 = (hashCode2 + (z ? 1 : 0)) * 31;
    boolean z2 = this.isMyListButtonVisible;
    int i3 = (i2 + (z2 ? 1 : 0)) * 31;
    boolean z3 = this.isRecordingEnabled;
    int i4 = (i3 + (z3 ? 1 : 0)) * 31;
    MyListButtonState myListButtonState = this.myListButtonState;
    int hashCode3 = (i4 + (myListButtonState != null ? myListButtonState.hashCode() : 0)) * 31;
    PlaybackAction playbackAction = this.playButtonState;
    int hashCode4 = (hashCode3 + (playbackAction != null ? playbackAction.hashCode() : 0)) * 31;
    String str = this.ratingImage;
    int hashCode5 = (hashCode4 + (str != null ? str.hashCode() : 0)) * 31;
    RecordButtonState recordButtonState = this.recordButtonState;
    if (recordButtonState != null) {
      i = recordButtonState.hashCode();
    }
    return hashCode5 + i;
  }

  @Override
  public String toString() {
    StringBuilder o = new StringBuilder("EventDetailModel(channel=");
    o.append(this.channel);
    o.append(", event=");
    o.append(this.event);
    o.append(", isAvailableForPlaybackFromBeginning=");
    o.append(this.isAvailableForPlaybackFromBeginning);
    o.append(", isMyListButtonVisible=");
    o.append(this.isMyListButtonVisible);
    o.append(", isRecordingEnabled=");
    o.append(this.isRecordingEnabled);
    o.append(", myListButtonState=");
    o.append(this.myListButtonState);
    o.append(", playButtonState=");
    o.append(this.playButtonState);
    o.append(", ratingImage=");
    o.append(this.ratingImage);
    o.append(", recordButtonState=");
    o.append(this.recordButtonState);
    o.append(")");
    return o.toString();
  }
}
