/*
 * Builds the display values for one channel card from a channel and its optional current event,
 * computing everything once in the constructor. The card shows a number only for unlocked
 * channels, and a progress percentage and title only when an event is given. Lock, PIN and radio
 * icons come from channel flags. Equality, hashing and printing cover all nine fields.
 */
package app.model;

import app.model2.Channel;
import app.model2.Event;
import eu.obvano.data.model.ChannelType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class ChannelCardModel {
  public final long channelId;
  public final String channelLogoImageViewUrl;
  public final String channelNameTextViewText;
  public final String channelNumberTextViewText;
  public final int eventProgressBarProgress;
  public final String eventTitleTextViewText;
  /**
   * Whether the channel locked image view should be visible
   */
  public final boolean isChannelLockedImageViewVisible;
  /**
   * Whether the channel PIN protected image view should be visible
   */
  public final boolean isChannelPinProtectedImageViewVisible;
  /**
   * Whether the radio image view should be visible
   */
  public final boolean isRadioImageViewVisible;

  /**
   * event may be null, giving progress 0 and a null title. channel must not be null, because its
   * fields are read directly.
   */
  public ChannelCardModel(Channel channel, Event event) {
    long j = channel.id;
    // The fixed suffix is appended to whatever logo holds; Java concatenation turns a null logo
    // into the text null followed by the suffix.
    String withSuffix = channel.logo + "/160";
    String str = channel.name;
    // A locked channel shows an empty number string instead of its number.
    String str2 = channel.isLocked ? "" : String.valueOf(channel.number);
    int i = 0;
    if (event != null) {
      // Progress is the elapsed share of the event in percent: for a 60-minute event ending in 15
      // minutes, 1 - 15/60 = 0.75, and times 100 this rounds to 75. It is not clamped, so an event
      // not yet started gives a negative value and an ended one gives more than 100.
      i = MathKt.roundToInt((1.0d - (((double) (event.end.getTime() - System.currentTimeMillis())) / ((double) (event.end.getTime() - event.start.getTime())))) * ((double) 100));
    }
    String str3 = event != null ? event.title : null;
    boolean z2 = channel.isLocked;
    // The PIN icon is suppressed on a locked channel, so the locked and PIN icons are never both
    // visible.
    boolean z3 = !z2 && channel.isPinProtected;
    boolean z4 = channel.type == ChannelType.Radio;
    // The checks run after the values are derived, so a null channel name fails here before any
    // field is assigned.
    Intrinsics.checkNotNullParameter(str, "channelNameTextViewText");
    Intrinsics.checkNotNullParameter(str2, "channelNumberTextViewText");
    this.channelId = j;
    this.channelLogoImageViewUrl = withSuffix;
    this.channelNameTextViewText = str;
    this.channelNumberTextViewText = str2;
    this.eventProgressBarProgress = i;
    this.eventTitleTextViewText = str3;
    this.isChannelLockedImageViewVisible = z2;
    this.isChannelPinProtectedImageViewVisible = z3;
    this.isRadioImageViewVisible = z4;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof ChannelCardModel) {
        ChannelCardModel channelCardModel = (ChannelCardModel) obj;
        if (this.channelId == channelCardModel.channelId && Intrinsics.areEqual(this.channelLogoImageViewUrl, channelCardModel.channelLogoImageViewUrl) && Intrinsics.areEqual(this.channelNameTextViewText, channelCardModel.channelNameTextViewText) && Intrinsics.areEqual(this.channelNumberTextViewText, channelCardModel.channelNumberTextViewText) && this.eventProgressBarProgress == channelCardModel.eventProgressBarProgress && Intrinsics.areEqual(this.eventTitleTextViewText, channelCardModel.eventTitleTextViewText) && this.isChannelLockedImageViewVisible == channelCardModel.isChannelLockedImageViewVisible && this.isChannelPinProtectedImageViewVisible == channelCardModel.isChannelPinProtectedImageViewVisible && this.isRadioImageViewVisible == channelCardModel.isRadioImageViewVisible) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    long j = this.channelId;
    String str = this.channelLogoImageViewUrl;
    int i = 0;
    // The long id is folded to an int by XORing its high and low halves, so 0x100000001 gives 1 ^
    // 1 = 0. The fields are then chained with factor 31 in declaration order, matching the fields
    // equals compares.
    int hashCode = (str != null ? str.hashCode() : 0) + (((int) (j ^ (j >>> 32))) * 31);
    String str2 = this.channelNameTextViewText;
    int hashCode2 = (hashCode * 31) + (str2 != null ? str2.hashCode() : 0);
    String str3 = this.channelNumberTextViewText;
    int hashCode3 = (((hashCode2 * 31) + (str3 != null ? str3.hashCode() : 0)) * 31) + this.eventProgressBarProgress;
    String str4 = this.eventTitleTextViewText;
    if (str4 != null) {
      i = str4.hashCode();
    }
    int i2 = ((i + (hashCode3 * 31)) * 31) + (this.isChannelLockedImageViewVisible ? 1 : 0);
    boolean z = this.isChannelPinProtectedImageViewVisible;
    int i3 = (i2 * 31) + (z ? 1 : 0);
    int i4 = this.isRadioImageViewVisible ? 1 : 0;
    return (i3 * 31) + (i4 == 0 ? i4 : 1);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ChannelCardModel(channelId=");
    sb.append(this.channelId);
    sb.append(", channelLogoImageViewUrl=");
    sb.append(this.channelLogoImageViewUrl);
    sb.append(", channelNameTextViewText=");
    sb.append(this.channelNameTextViewText);
    sb.append(", channelNumberTextViewText=");
    sb.append(this.channelNumberTextViewText);
    sb.append(", eventProgressBarProgress=");
    sb.append(this.eventProgressBarProgress);
    sb.append(", eventTitleTextViewText=");
    sb.append(this.eventTitleTextViewText);
    sb.append(", isChannelLockedImageViewVisible=");
    sb.append(this.isChannelLockedImageViewVisible);
    sb.append(", isChannelPinProtectedImageViewVisible=");
    sb.append(this.isChannelPinProtectedImageViewVisible);
    sb.append(", isRadioImageViewVisible=");
    return sb.append(this.isRadioImageViewVisible).append(")").toString();
  }
}
