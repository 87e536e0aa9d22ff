/*
 * Immutable value holder for a category detail screen: a category plus the MyList button
 * visibility and state and an optional rating image. It compares, hashes and prints by all four
 * fields, in the manner of a Kotlin data class.
 */
package app.model;

import eu.obvano.data.model.Category;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryDetailModel {
  public final Category category;
  /**
   * Whether to show "MyList" button
   */
  public final boolean isMyListButtonVisible;
  /**
   * State of "MyList" button
   */
  public final MyListButtonState myListButtonState;
  /**
   * Rating image, may be null
   */
  public final String ratingImage;

  /**
   * Only category is checked for null. The button state and the rating image pass through
   * unchecked, so either may be null.
   */
  public CategoryDetailModel(Category category, boolean z, MyListButtonState myListButtonState, String str) {
    Intrinsics.checkNotNullParameter(category, "category");
    this.category = category;
    this.isMyListButtonVisible = z;
    this.myListButtonState = myListButtonState;
    this.ratingImage = str;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof CategoryDetailModel) {
        CategoryDetailModel categoryDetailModel = (CategoryDetailModel) obj;
        // Fields are compared in declaration order and the first mismatch returns false;
        // Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.category, categoryDetailModel.category) || this.isMyListButtonVisible != categoryDetailModel.isMyListButtonVisible || !Intrinsics.areEqual(this.myListButtonState, categoryDetailModel.myListButtonState) || !Intrinsics.areEqual(this.ratingImage, categoryDetailModel.ratingImage)) {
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
    Category category = this.category;
    int hashCode = category != null ? category.hashCode() : 0;
    boolean z = this.isMyListButtonVisible;
    int i = z ? 1 : 0;
    MyListButtonState myListButtonState = this.myListButtonState;
    int hashCode2 = myListButtonState != null ? myListButtonState.hashCode() : 0;
    String str = this.ratingImage;
    // Each step multiplies the running value by 31 and adds the next field, with a null counting 0
    // and the boolean 1 or 0, so models equal under equals hash alike.
    return (((((hashCode * 31) + i) * 31) + hashCode2) * 31) + (str != null ? str.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("CategoryDetailModel(category=");
    sb.append(this.category);
    sb.append(", isMyListButtonVisible=");
    sb.append(this.isMyListButtonVisible);
    sb.append(", myListButtonState=");
    sb.append(this.myListButtonState);
    sb.append(", ratingImage=");
    return sb.append(this.ratingImage).append(")").toString();
  }
}
