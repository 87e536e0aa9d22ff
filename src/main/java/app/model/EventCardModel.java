/*
 * Flattens an event into the values an event card needs: channel and event ids, start and end
 * dates, and title. The playable and recordable flags are supplied by the caller. Equality and
 * hashing follow all seven fields.
 */
package app.model;

import app.model2.Event;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class EventCardModel {
  public final long channelId;
  public final Date eventEnd;
  public final long eventId;
  public final Date eventStart;
  public final String eventTitle;
  public final boolean isPlayable;
  public final boolean isRecordable;

  /**
   * The event itself is dereferenced without a check, so a null event throws a
   * NullPointerException; its end, start and title are then checked in that order.
   */
  public EventCardModel(Event event, boolean z, boolean z2) {
    long j = event.channelId;
    Date date = event.end;
    long j2 = event.id;
    Date date2 = event.start;
    String str = event.title;
    Intrinsics.checkNotNullParameter(date, "eventEnd");
    Intrinsics.checkNotNullParameter(date2, "eventStart");
    Intrinsics.checkNotNullParameter(str, "eventTitle");
    this.channelId = j;
    // The Date objects are kept by reference, so mutating the event's dates afterward also changes
    // this card.
    this.eventEnd = date;
    this.eventId = j2;
    this.eventStart = date2;
    this.eventTitle = str;
    this.isPlayable = z;
    this.isRecordable = z2;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof EventCardModel) {
        EventCardModel eventCardModel = (EventCardModel) obj;
        // Ids and flags are compared by value, dates and title through equals, and false is
        // returned at the first difference.
        if (this.channelId != eventCardModel.channelId || !Intrinsics.areEqual(this.eventEnd, eventCardModel.eventEnd) || this.eventId != eventCardModel.eventId || !Intrinsics.areEqual(this.eventStart, eventCardModel.eventStart) || !Intrinsics.areEqual(this.eventTitle, eventCardModel.eventTitle) || this.isPlayable != eventCardModel.isPlayable || this.isRecordable != eventCardModel.isRecordable) {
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
    long j = this.channelId;
    Date date = this.eventEnd;
    int i = 0;
    // Each long is folded by XORing its high and low 32 bits. Nulls count 0 and flags 1 or 0, all
    // combined with factor 31 in declaration order.
    int hashCode = (((int) (j ^ (j >>> 32))) * 31) + (date != null ? date.hashCode() : 0);
    long j2 = this.eventId;
    Date date2 = this.eventStart;
    int hashCode2 = (((hashCode * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + (date2 != null ? date2.hashCode() : 0);
    String str = this.eventTitle;
    if (str != null) {
      i = str.hashCode();
    }
    boolean z = this.isPlayable;
    int i2 = z ? 1 : 0;
    int i5 = ((i + (hashCode2 * 31)) * 31) + i2;
    int i6 = this.isRecordable ? 1 : 0;
    return (i5 * 31) + (i6 == 0 ? i6 : 1);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("EventCardModel(channelId=");
    sb.append(this.channelId);
    sb.append(", eventEnd=");
    sb.append(this.eventEnd);
    sb.append(", eventId=");
    sb.append(this.eventId);
    sb.append(", eventStart=");
    sb.append(this.eventStart);
    sb.append(", eventTitle=");
    sb.append(this.eventTitle);
    sb.append(", isPlayable=");
    sb.append(this.isPlayable);
    sb.append(", isRecordable=");
    return sb.append(this.isRecordable).append(")").toString();
  }
}
