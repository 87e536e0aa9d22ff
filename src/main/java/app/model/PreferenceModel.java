/*
 * Immutable description of one preference entry: an optional icon, a selectable flag, a key, an
 * order, and a summary and title each given as text or as a resource id. The masked constructor
 * picks per-field defaults from a bit mask. The no-argument constructor calls it with every bit
 * set. equals, hashCode and toString cover all eight fields in declaration order.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceModel {
   public final Integer iconResId;
   public final boolean isSelectable;
   public final String key;
   public final int order;
   public final String summary;
   public final Integer summaryResId;
   public final String title;
   public final Integer titleResId;

   public PreferenceModel() {
      // Mask 255 sets all eight bits, so the passed arguments are ignored. Icon, key, summary,
      // summaryResId, title and titleResId become null, isSelectable becomes true even though
      // false is passed, and order becomes Integer.MAX_VALUE.
      this(null, false, null, 0, null, null, null, null, 255);
   }

   // Arguments whose bit is set in mask take their defaults.
   public PreferenceModel(Integer iconResId, boolean isSelectable, String key, int order, String summary, Integer summaryResId, String title, Integer titleResId, int mask) {
      if((mask & 1) != 0) {
         iconResId = null;
      }

      if((mask & 2) != 0) {
         // The default is true, so a caller relying on the default gets a selectable preference.
         isSelectable = true;
      }

      if((mask & 4) != 0) {
         key = null;
      }

      if((mask & 8) != 0) {
         // An explicit order, including 0, is kept only when bit 8 is clear.
         order = Integer.MAX_VALUE;
      }

      if((mask & 16) != 0) {
         summary = null;
      }

      if((mask & 32) != 0) {
         summaryResId = null;
      }

      if((mask & 64) != 0) {
         title = null;
      }

      if((mask & 128) != 0) {
         titleResId = null;
      }

      this.iconResId = iconResId;
      this.isSelectable = isSelectable;
      this.key = key;
      this.order = order;
      this.summary = summary;
      this.summaryResId = summaryResId;
      this.title = title;
      this.titleResId = titleResId;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof PreferenceModel) {
            PreferenceModel model = (PreferenceModel)other;
            // Boxed Integer and String fields go through Intrinsics.areEqual, so two nulls compare
            // equal. isSelectable and order are compared as primitives.
            if(!Intrinsics.areEqual(this.iconResId, model.iconResId) || this.isSelectable != model.isSelectable || !Intrinsics.areEqual(this.key, model.key) || this.order != model.order || !Intrinsics.areEqual(this.summary, model.summary) || !Intrinsics.areEqual(this.summaryResId, model.summaryResId) || !Intrinsics.areEqual(this.title, model.title) || !Intrinsics.areEqual(this.titleResId, model.titleResId)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      Integer icon = this.iconResId;
      // titleResHash stays 0 unless titleResId is non-null; every other nullable field likewise
      // contributes 0 when null.
      int titleResHash = 0;
      int iconHash;
      if(icon != null) {
         iconHash = icon.hashCode();
      } else {
         iconHash = 0;
      }

      boolean selectable = this.isSelectable;
      int selectableHash;
      if(selectable) {
         selectableHash = 1;
      } else {
         selectableHash = 0;
      }

      String currentKey = this.key;
      int keyHash;
      if(currentKey != null) {
         keyHash = currentKey.hashCode();
      } else {
         keyHash = 0;
      }

      // order enters the hash as its raw value, so the Integer.MAX_VALUE default adds the largest
      // int at that step, and the sum wraps.
      int currentOrder = this.order;
      String currentSummary = this.summary;
      int summaryHash;
      if(currentSummary != null) {
         summaryHash = currentSummary.hashCode();
      } else {
         summaryHash = 0;
      }

      Integer summaryRes = this.summaryResId;
      int summaryResHash;
      if(summaryRes != null) {
         summaryResHash = summaryRes.hashCode();
      } else {
         summaryResHash = 0;
      }

      String currentTitle = this.title;
      int titleHash;
      if(currentTitle != null) {
         titleHash = currentTitle.hashCode();
      } else {
         titleHash = 0;
      }

      Integer titleRes = this.titleResId;
      if(titleRes != null) {
         titleResHash = titleRes.hashCode();
      }

      // Eight field hashes folded with multiplier 31 in declaration order. The all-default model
      // feeds in 0, 1, 0, Integer.MAX_VALUE, 0, 0, 0, 0.
      return ((((((iconHash * 31 + selectableHash) * 31 + keyHash) * 31 + currentOrder) * 31 + summaryHash) * 31 + summaryResHash) * 31 + titleHash) * 31 + titleResHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("PreferenceModel(iconResId=");
      builder.append(this.iconResId);
      builder.append(", isSelectable=");
      builder.append(this.isSelectable);
      builder.append(", key=");
      builder.append(this.key);
      builder.append(", order=");
      builder.append(this.order);
      builder.append(", summary=");
      builder.append(this.summary);
      builder.append(", summaryResId=");
      builder.append(this.summaryResId);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", titleResId=");
      builder.append(this.titleResId);
      builder.append(")");
      return builder.toString();
   }
}
