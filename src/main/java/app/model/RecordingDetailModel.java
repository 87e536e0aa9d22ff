/*
 * Immutable bundle of a Channel, a Recording, an optional rating image string, a my-list button
 * visibility flag, and the states of the my-list and record buttons. The constructor rejects a
 * null channel or recording. copy$default builds a new instance that takes each field from an
 * existing model or from the argument, chosen by mask bit, and it also rejects null button states.
 * equals, hashCode and toString cover all six fields in constructor order.
 */
package app.model;

import app.model2.Channel;
import app.model2.Recording;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingDetailModel {
   public final Channel channel;
   public final String ratingImage;
   public final Recording recording;
   public final RecordButtonState recordButtonState;
   public final MyListButtonState myListButtonState;
   public final boolean isMyListButtonVisible;

   /**
    * Parameters come in alphabetical order rather than field order. myListButtonState, ratingImage
    * and recordButtonState may be null here.
    */
   public RecordingDetailModel(Channel channel, boolean isMyListButtonVisible, MyListButtonState myListButtonState, String ratingImage, RecordButtonState recordButtonState, Recording recording) {
      Intrinsics.checkNotNullParameter(channel, "channel");
      Intrinsics.checkNotNullParameter(recording, "recording");
      this.channel = channel;
      this.isMyListButtonVisible = isMyListButtonVisible;
      this.myListButtonState = myListButtonState;
      this.ratingImage = ratingImage;
      this.recordButtonState = recordButtonState;
      this.recording = recording;
   }

   /**
    * A set mask bit takes the model's value instead of the argument: 1 channel, 2
    * isMyListButtonVisible, 4 myListButtonState, 8 ratingImage, 16 recordButtonState, 32
    * recording. For example, mask 47 (every bit but 16) returns a copy that differs only in
    * recordButtonState.
    */
   public static RecordingDetailModel copy$default(RecordingDetailModel model, Channel channel, boolean isMyListButtonVisible, MyListButtonState myListButtonState, String ratingImage, RecordButtonState recordButtonState, Recording recording, int mask) {
      if((mask & 1) != 0) {
         channel = model.channel;
      }

      if((mask & 2) != 0) {
         isMyListButtonVisible = model.isMyListButtonVisible;
      }

      if((mask & 4) != 0) {
         myListButtonState = model.myListButtonState;
      }

      if((mask & 8) != 0) {
         ratingImage = model.ratingImage;
      }

      if((mask & 16) != 0) {
         recordButtonState = model.recordButtonState;
      }

      if((mask & 32) != 0) {
         recording = model.recording;
      }

      // The checks run on the merged values. A null button state copied from a model that the
      // constructor accepted therefore fails here.
      Intrinsics.checkNotNullParameter(channel, "channel");
      Intrinsics.checkNotNullParameter(myListButtonState, "myListButtonState");
      Intrinsics.checkNotNullParameter(recordButtonState, "recordButtonState");
      Intrinsics.checkNotNullParameter(recording, "recording");
      return new RecordingDetailModel(channel, isMyListButtonVisible, myListButtonState, ratingImage, recordButtonState, recording);
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof RecordingDetailModel) {
            RecordingDetailModel model = (RecordingDetailModel)other;
            // The enum states and the nullable ratingImage go through Intrinsics.areEqual, which
            // handles null; the visibility flag compares as a primitive.
            if(!Intrinsics.areEqual(this.channel, model.channel) || this.isMyListButtonVisible != model.isMyListButtonVisible || !Intrinsics.areEqual(this.myListButtonState, model.myListButtonState) || !Intrinsics.areEqual(this.ratingImage, model.ratingImage) || !Intrinsics.areEqual(this.recordButtonState, model.recordButtonState) || !Intrinsics.areEqual(this.recording, model.recording)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      Channel currentChannel = this.channel;
      // Each null reference contributes 0 to the hash, and the boolean contributes 1 or 0.
      int recordingHash = 0;
      int channelHash;
      if(currentChannel != null) {
         channelHash = currentChannel.hashCode();
      } else {
         channelHash = 0;
      }

      boolean visible = this.isMyListButtonVisible;
      int visibleHash;
      if(visible) {
         visibleHash = 1;
      } else {
         visibleHash = 0;
      }

      MyListButtonState listState = this.myListButtonState;
      int listStateHash;
      if(listState != null) {
         listStateHash = listState.hashCode();
      } else {
         listStateHash = 0;
      }

      String image = this.ratingImage;
      int imageHash;
      if(image != null) {
         imageHash = image.hashCode();
      } else {
         imageHash = 0;
      }

      RecordButtonState recordState = this.recordButtonState;
      int recordStateHash;
      if(recordState != null) {
         recordStateHash = recordState.hashCode();
      } else {
         recordStateHash = 0;
      }

      Recording currentRecording = this.recording;
      if(currentRecording != null) {
         recordingHash = currentRecording.hashCode();
      }

      // Folded with multiplier 31 in constructor order. Enum hashCode is identity-based, so the
      // value can differ between process runs.
      return ((((channelHash * 31 + visibleHash) * 31 + listStateHash) * 31 + imageHash) * 31 + recordStateHash) * 31 + recordingHash;
   }

   /**
    * Fields print in constructor order through their own toString, so channel and recording appear
    * as their classes render them.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder("RecordingDetailModel(channel=");
      builder.append(this.channel);
      builder.append(", isMyListButtonVisible=");
      builder.append(this.isMyListButtonVisible);
      builder.append(", myListButtonState=");
      builder.append(this.myListButtonState);
      builder.append(", ratingImage=");
      builder.append(this.ratingImage);
      builder.append(", recordButtonState=");
      builder.append(this.recordButtonState);
      builder.append(", recording=");
      builder.append(this.recording);
      builder.append(")");
      return builder.toString();
   }
}
