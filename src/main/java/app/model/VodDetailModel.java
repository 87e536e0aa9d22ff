/*
 * Immutable state for a VOD detail screen: the VOD, an optional locked-asset placeholder, the
 * MyList button visibility and state, and an optional rating image. copy$default makes a changed
 * copy through the constructor, and equals, hashCode and toString cover all five fields.
 */
package app.model;

import app.model2.Vod;
import eu.obvano.data.model.LockedAssetPlaceholder;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class VodDetailModel {
  /**
   * Whether to show "MyList" button
   */
  public final boolean isMyListButtonVisible;
  /**
   * Placeholder for a locked VOD, may be null
   */
  public final LockedAssetPlaceholder lockedVodPlaceholder;
  /**
   * State of "MyList" button
   */
  public final MyListButtonState myListButtonState;
  /**
   * Rating image, may be null
   */
  public final String ratingImage;
  /**
   * The VOD
   */
  public final Vod vod;

  /**
   * Only vod is checked; the placeholder, the button state and the rating image may be null.
   */
  public VodDetailModel(boolean isMyListButtonVisible, LockedAssetPlaceholder lockedVodPlaceholder, MyListButtonState myListButtonState, String ratingImage, Vod vod) {
    Intrinsics.checkNotNullParameter(vod, "vod");
    this.isMyListButtonVisible = isMyListButtonVisible;
    this.lockedVodPlaceholder = lockedVodPlaceholder;
    this.myListButtonState = myListButtonState;
    this.ratingImage = ratingImage;
    this.vod = vod;
  }

  /**
   * A set mask bit keeps the source's field, from 1 for visibility through 16 for the VOD. Mask
   * 27, every bit but 4, keeps everything except the button state, which comes from the argument.
   */
  public static /* synthetic */ VodDetailModel copy$default(VodDetailModel vodDetailModel, boolean z, LockedAssetPlaceholder lockedAssetPlaceholder, MyListButtonState myListButtonState, String str, Vod vod, int i) {
    if ((i & 1) != 0) {
      z = vodDetailModel.isMyListButtonVisible;
    }
    if ((i & 2) != 0) {
      lockedAssetPlaceholder = vodDetailModel.lockedVodPlaceholder;
    }
    if ((i & 4) != 0) {
      myListButtonState = vodDetailModel.myListButtonState;
    }
    if ((i & 8) != 0) {
      str = vodDetailModel.ratingImage;
    }
    if ((i & 16) != 0) {
      vod = vodDetailModel.vod;
    }
    // Only a null source with all bits cleared reaches this check, since any set bit reads a field
    // first.
    Objects.requireNonNull(vodDetailModel);
    // This is stricter than the constructor: a model whose button state is null cannot be copied,
    // even with bit 4 keeping that state.
    Intrinsics.checkNotNullParameter(myListButtonState, "myListButtonState");
    // A null VOD passed with bit 16 cleared fails this check.
    Intrinsics.checkNotNullParameter(vod, "vod");
    return new VodDetailModel(z, lockedAssetPlaceholder, myListButtonState, str, vod);
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof VodDetailModel) {
        VodDetailModel vodDetailModel = (VodDetailModel) obj;
        if (this.isMyListButtonVisible != vodDetailModel.isMyListButtonVisible || !Intrinsics.areEqual(this.lockedVodPlaceholder, vodDetailModel.lockedVodPlaceholder) || !Intrinsics.areEqual(this.myListButtonState, vodDetailModel.myListButtonState) || !Intrinsics.areEqual(this.ratingImage, vodDetailModel.ratingImage) || !Intrinsics.areEqual(this.vod, vodDetailModel.vod)) {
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
    boolean z = this.isMyListButtonVisible;
    int i = z ? 1 : 0;
    LockedAssetPlaceholder lockedAssetPlaceholder = this.lockedVodPlaceholder;
    int hashCode = lockedAssetPlaceholder != null ? lockedAssetPlaceholder.hashCode() : 0;
    MyListButtonState myListButtonState = this.myListButtonState;
    int hashCode2 = myListButtonState != null ? myListButtonState.hashCode() : 0;
    String str = this.ratingImage;
    int hashCode3 = str != null ? str.hashCode() : 0;
    Vod vod = this.vod;
    // Starts from the flag as 1 or 0 and adds each later field after multiplying by 31, with nulls
    // as 0, so the result matches what equals compares.
    return (((((((i * 31) + hashCode) * 31) + hashCode2) * 31) + hashCode3) * 31) + (vod != null ? vod.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("VodDetailModel(isMyListButtonVisible=");
    sb.append(this.isMyListButtonVisible);
    sb.append(", lockedVodPlaceholder=");
    sb.append(this.lockedVodPlaceholder);
    sb.append(", myListButtonState=");
    sb.append(this.myListButtonState);
    sb.append(", ratingImage=");
    sb.append(this.ratingImage);
    sb.append(", vod=");
    sb.append(this.vod);
    sb.append(")");
    return sb.toString();
  }
}
