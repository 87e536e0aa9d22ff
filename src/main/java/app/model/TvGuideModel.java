/*
 * Immutable snapshot of a guide window. It holds a channel list, event card lists keyed by a Long,
 * first and last channel indices, a from/to Date range, and optional indices for a requested event
 * and a requested channel. The constructor rejects null channels, from or to, but events and both
 * optional indices may be null. equals, hashCode and toString cover all eight fields in
 * declaration order, so two guides are equal only when their lists, maps and dates are equal.
 */
package app.model;

import app.model2.Channel;
import java.util.Date;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class TvGuideModel {
   public final List<Channel> channels;
   /**
    * Nullable: the constructor does not check it.
    */
   public final Map<Long, List<EventCardModel>> events;
   public final int firstChannelIndex;
   public final Date from;
   /**
    * Null when absent. Being boxed, it is compared with Intrinsics.areEqual rather than ==.
    */
   public final Integer indexOfEventAtRequestedDate;
   public final Integer indexOfRequestedChannel;
   public final int lastChannelIndex;
   public final Date to;

   public TvGuideModel(List<Channel> channels, Map<Long, ? extends List<EventCardModel>> events, int firstChannelIndex, Date from, Integer indexOfEventAtRequestedDate, Integer indexOfRequestedChannel, int lastChannelIndex, Date to) {
      Intrinsics.checkNotNullParameter(channels, "channels");
      Intrinsics.checkNotNullParameter(from, "from");
      Intrinsics.checkNotNullParameter(to, "to");
      this.channels = channels;
      // The double cast widens the ? extends wildcard to the field type without checking elements;
      // the same map object is stored.
      this.events = (Map<Long, List<EventCardModel>>) (Map) events;
      this.firstChannelIndex = firstChannelIndex;
      this.from = from;
      this.indexOfEventAtRequestedDate = indexOfEventAtRequestedDate;
      this.indexOfRequestedChannel = indexOfRequestedChannel;
      this.lastChannelIndex = lastChannelIndex;
      this.to = to;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof TvGuideModel) {
            TvGuideModel model = (TvGuideModel)other;
            // Lists and maps compare by content through their equals, and Dates compare by
            // millisecond value. The two int indices compare as primitives.
            if(!Intrinsics.areEqual(this.channels, model.channels) || !Intrinsics.areEqual(this.events, model.events) || this.firstChannelIndex != model.firstChannelIndex || !Intrinsics.areEqual(this.from, model.from) || !Intrinsics.areEqual(this.indexOfEventAtRequestedDate, model.indexOfEventAtRequestedDate) || !Intrinsics.areEqual(this.indexOfRequestedChannel, model.indexOfRequestedChannel) || this.lastChannelIndex != model.lastChannelIndex || !Intrinsics.areEqual(this.to, model.to)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      List<Channel> channelList = this.channels;
      // toHash stays 0 unless to is non-null, which is the same null-to-0 rule applied to every
      // reference field.
      int toHash = 0;
      int channelsHash;
      if(channelList != null) {
         channelsHash = channelList.hashCode();
      } else {
         channelsHash = 0;
      }

      Map<Long, List<EventCardModel>> eventMap = this.events;
      int eventsHash;
      if(eventMap != null) {
         eventsHash = eventMap.hashCode();
      } else {
         eventsHash = 0;
      }

      int firstIndex = this.firstChannelIndex;
      Date fromDate = this.from;
      int fromHash;
      if(fromDate != null) {
         fromHash = fromDate.hashCode();
      } else {
         fromHash = 0;
      }

      // index is reused for both optional indices, and each one is hashed before the variable is
      // reassigned.
      Integer index = this.indexOfEventAtRequestedDate;
      int eventIndexHash;
      if(index != null) {
         eventIndexHash = index.hashCode();
      } else {
         eventIndexHash = 0;
      }

      index = this.indexOfRequestedChannel;
      int channelIndexHash;
      if(index != null) {
         channelIndexHash = index.hashCode();
      } else {
         channelIndexHash = 0;
      }

      int lastIndex = this.lastChannelIndex;
      Date toDate = this.to;
      if(toDate != null) {
         toHash = toDate.hashCode();
      }

      // Eight-term fold with multiplier 31. Content-based list, map and Date hashes keep it
      // consistent with equals.
      return ((((((channelsHash * 31 + eventsHash) * 31 + firstIndex) * 31 + fromHash) * 31 + eventIndexHash) * 31 + channelIndexHash) * 31 + lastIndex) * 31 + toHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("TvGuideModel(channels=");
      builder.append(this.channels);
      builder.append(", events=");
      builder.append(this.events);
      builder.append(", firstChannelIndex=");
      builder.append(this.firstChannelIndex);
      builder.append(", from=");
      builder.append(this.from);
      builder.append(", indexOfEventAtRequestedDate=");
      builder.append(this.indexOfEventAtRequestedDate);
      builder.append(", indexOfRequestedChannel=");
      builder.append(this.indexOfRequestedChannel);
      builder.append(", lastChannelIndex=");
      builder.append(this.lastChannelIndex);
      builder.append(", to=");
      builder.append(this.to);
      builder.append(")");
      return builder.toString();
   }
}
