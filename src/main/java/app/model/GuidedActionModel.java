/*
 * Value holder for one guided action row: texts given either as strings or as resource ids, input
 * types, an id, and editable and focusable flags. A mask-taking constructor fills unset arguments
 * with defaults, and copy$default builds a changed copy; both go through the main constructor.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class GuidedActionModel {
  public final String description;
  public final Integer descriptionResId;
  public final int editInputType;
  public final long id;
  public final int inputType;
  public final boolean isEditable;
  public final boolean isFocusable;
  public final String title;
  public final Integer titleResId;

  /**
   * No argument is checked; every text and resource id may be null.
   */
  public GuidedActionModel(String str, Integer num, int i, long j, int i2, boolean z, boolean z2, String str2, Integer num2) {
    this.description = str;
    this.descriptionResId = num;
    this.editInputType = i;
    this.id = j;
    this.inputType = i2;
    this.isEditable = z;
    this.isFocusable = z2;
    this.title = str2;
    this.titleResId = num2;
  }

  // Default-arguments constructor: a set bit in the mask replaces the argument with its default
  public GuidedActionModel(String str, Integer num, int i, long j, int i2, boolean z, boolean z2, String str2, Integer num2, int i3) {
    // Bits 1 through 256 follow parameter order, but bit 8 is never tested, so the id always comes
    // from the argument. Defaults are null for texts and resource ids, 0 for the input types and
    // false for the flags. Mask 129 nulls description and title and keeps the rest.
    this((i3 & 1) != 0 ? null : str, (i3 & 2) != 0 ? null : num, (i3 & 4) != 0 ? 0 : i, j, (i3 & 16) != 0 ? 0 : i2, (i3 & 32) != 0 ? false : z, (i3 & 64) != 0 ? false : z2, (i3 & 128) != 0 ? null : str2, (i3 & 256) != 0 ? null : num2);
  }

  public static /* synthetic */ GuidedActionModel copy$default(GuidedActionModel guidedActionModel, String str, Integer num, int i, long j, int i2, boolean z, boolean z2, String str2, Integer num2, int i3) {
    // Set bits keep current fields; a cleared bit takes the argument.
    String str3 = (i3 & 1) != 0 ? guidedActionModel.description : str;
    Integer num3 = (i3 & 2) != 0 ? guidedActionModel.descriptionResId : num;
    int i4 = (i3 & 4) != 0 ? guidedActionModel.editInputType : i;
    // Unlike the default constructor, copying honors bit 8, so mask 8 keeps the source id.
    long j2 = (i3 & 8) != 0 ? guidedActionModel.id : j;
    int i5 = (i3 & 16) != 0 ? guidedActionModel.inputType : i2;
    boolean z4 = (i3 & 32) != 0 ? guidedActionModel.isEditable : z;
    boolean z3 = (i3 & 64) != 0 ? guidedActionModel.isFocusable : z2;
    // Mask 510, every bit except 1, copies the source with only its description replaced.
    return new GuidedActionModel(str3, num3, i4, j2, i5, z4, z3, (i3 & 128) != 0 ? guidedActionModel.title : str2, (i3 & 256) != 0 ? guidedActionModel.titleResId : num2);
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof GuidedActionModel) {
        GuidedActionModel guidedActionModel = (GuidedActionModel) obj;
        // Compared in declaration order, with boxed resource ids going through equals, so two
        // nulls match but null and any id do not.
        if (!Intrinsics.areEqual(this.description, guidedActionModel.description) || !Intrinsics.areEqual(this.descriptionResId, guidedActionModel.descriptionResId) || this.editInputType != guidedActionModel.editInputType || this.id != guidedActionModel.id || this.inputType != guidedActionModel.inputType || this.isEditable != guidedActionModel.isEditable || this.isFocusable != guidedActionModel.isFocusable || !Intrinsics.areEqual(this.title, guidedActionModel.title) || !Intrinsics.areEqual(this.titleResId, guidedActionModel.titleResId)) {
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
    String str = this.description;
    int i = 0;
    int hashCode = str != null ? str.hashCode() : 0;
    Integer num = this.descriptionResId;
    // Chained with factor 31 in declaration order. The long id is folded by XORing its two 32-bit
    // halves, nulls add 0 and flags add 1 or 0.
    int hashCode2 = (((hashCode * 31) + (num != null ? num.hashCode() : 0)) * 31) + this.editInputType;
    long j = this.id;
    int i2 = (((hashCode2 * 31) + ((int) (j ^ (j >>> 32)))) * 31) + this.inputType;
    boolean z = this.isEditable;
    int i3 = z ? 1 : 0;
    int i6 = (i2 * 31) + i3;
    boolean z2 = this.isFocusable;
    int i7 = (i6 * 31) + (z2 ? 1 : 0);
    String str2 = this.title;
    int hashCode3 = ((i7 * 31) + (str2 != null ? str2.hashCode() : 0)) * 31;
    Integer num2 = this.titleResId;
    if (num2 != null) {
      i = num2.hashCode();
    }
    return hashCode3 + i;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GuidedActionModel(description=");
    sb.append(this.description);
    sb.append(", descriptionResId=");
    sb.append(this.descriptionResId);
    sb.append(", editInputType=");
    sb.append(this.editInputType);
    sb.append(", id=");
    sb.append(this.id);
    sb.append(", inputType=");
    sb.append(this.inputType);
    sb.append(", isEditable=");
    sb.append(this.isEditable);
    sb.append(", isFocusable=");
    sb.append(this.isFocusable);
    sb.append(", title=");
    sb.append(this.title);
    sb.append(", titleResId=");
    sb.append(this.titleResId);
    sb.append(")");
    return sb.toString();
  }
}
