/*
 * Holds an activity's result code and optional Intent as an immutable value that can be sent
 * through a Parcel. writeToParcel writes the code, then a 0/1 flag for whether data is present,
 * then the Intent. The Parcel constructor reads the same three pieces in the same order, so a
 * change to one side must be mirrored in the other. toString shows the two standard codes by name.
 */
package activityresult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable {
  public static final Creator<ActivityResult> CREATOR =
      new Creator<ActivityResult>() {
        @Override
        public ActivityResult createFromParcel(Parcel source) {
          return new ActivityResult(source);
        }

        @Override
        public ActivityResult[] newArray(int size) {
          return new ActivityResult[size];
        }
      };
  public final int resultCode;
  public final Intent data;
  /** Construct an activity result with an arbitrary signed result code and optional data. */
  public ActivityResult(final int resultCode, final Intent data) {
    this.resultCode = resultCode;
    this.data = data;
  }

  @Override
  public String toString() {
    return new StringBuilder("ActivityResult{resultCode=")
        .append(resultCodeToString(resultCode))
        .append(", data=")
        .append(data)
        .append('}')
        .toString();
  }

  /**
   * Only RESULT_CANCELED and RESULT_OK get names; any other code, such as 5, prints as "5".
   */
  private static String resultCodeToString(int resultCode) {
    switch (resultCode) {
      case Activity.RESULT_CANCELED:
        return "RESULT_CANCELED";
      case Activity.RESULT_OK:
        return "RESULT_OK";
      default:
        return String.valueOf(resultCode);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeInt(this.resultCode);
    // The presence flag lets the reader skip Intent parsing entirely when data was null.
    dest.writeInt(this.data == null ? 0 : 1);
    if (this.data != null) this.data.writeToParcel(dest, flags);
  }

  public ActivityResult(final Parcel in) {
    this.resultCode = in.readInt();
    //noinspection ConstantConditions
    this.data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
  }
}
