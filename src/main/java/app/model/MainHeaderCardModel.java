/*
 * Immutable value that holds a card's two data flags, its id, icon and title resource ids, and a
 * NavDirections target. The masked constructor and copy$default read an int mask whose bits choose
 * either defaults or an existing card's values. Both then call the primary constructor, which
 * rejects a null navDirections. equals, hashCode and toString cover all six fields in declaration
 * order, so cards with equal values behave as the same key or list item.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;

public final class MainHeaderCardModel {
   public final boolean hasNewData;
   public final boolean hasOldData;
   public final int id;
   public final int iconResId;
   public final NavDirections navDirections;
   public final int titleResId;

   public MainHeaderCardModel(boolean hasNewData, boolean hasOldData, int id, int iconResId, NavDirections navDirections, int titleResId) {
      Intrinsics.checkNotNullParameter(navDirections, "navDirections");
      this.hasNewData = hasNewData;
      this.hasOldData = hasOldData;
      this.id = id;
      this.iconResId = iconResId;
      this.navDirections = navDirections;
      this.titleResId = titleResId;
   }

   // Flags whose bit is set in mask default to false.
   public MainHeaderCardModel(boolean hasNewData, boolean hasOldData, int id, int iconResId, NavDirections navDirections, int titleResId, int mask) {
      // Only bits 1 and 2 are read. For example, mask 3 with both flags true yields a card whose
      // flags are both false, while id, icon, directions and title pass through unchanged.
      this((mask & 1) != 0 ? false : hasNewData, (mask & 2) != 0 ? false : hasOldData, id, iconResId, navDirections, titleResId);
   }

   /**
    * Each set bit replaces the matching argument with the value from model: 1 hasNewData, 2
    * hasOldData, 4 id, 8 iconResId, 16 navDirections, 32 titleResId. For example, mask 62 copies
    * everything from model except hasNewData, which comes from the argument.
    */
   public static MainHeaderCardModel copy$default(MainHeaderCardModel model, boolean hasNewData, boolean hasOldData, int id, int iconResId, NavDirections navDirections, int titleResId, int mask) {
      if ((mask & 1) != 0) {
         hasNewData = model.hasNewData;
      }

      if ((mask & 2) != 0) {
         hasOldData = model.hasOldData;
      }

      if ((mask & 4) != 0) {
         id = model.id;
      }

      if ((mask & 8) != 0) {
         iconResId = model.iconResId;
      }

      if ((mask & 16) != 0) {
         navDirections = model.navDirections;
      }

      if ((mask & 32) != 0) {
         titleResId = model.titleResId;
      }

      // Runs after the mask is applied, so a null navDirections passed without bit 16 fails here.
      Intrinsics.checkNotNullParameter(navDirections, "navDirections");
      return new MainHeaderCardModel(hasNewData, hasOldData, id, iconResId, navDirections, titleResId);
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof MainHeaderCardModel) {
            MainHeaderCardModel model = (MainHeaderCardModel)other;
            // navDirections goes through Intrinsics.areEqual, which treats two nulls as equal and
            // otherwise calls equals; the other fields compare as primitives.
            if(this.hasNewData != model.hasNewData || this.hasOldData != model.hasOldData || this.id != model.id || this.iconResId != model.iconResId || !Intrinsics.areEqual(this.navDirections, model.navDirections) || this.titleResId != model.titleResId) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public int hashCode() {
      boolean flag = this.hasNewData;
      int value = 1;
      int newDataHash;
      if(flag) {
         newDataHash = 1;
      } else {
         newDataHash = 0;
      }

      flag = this.hasOldData;
      // Booleans hash to 1 for true and 0 for false: oldDataHash starts at 1 and drops to 0 only
      // when hasOldData is false.
      int oldDataHash = value;
      if(!flag) {
         oldDataHash = flag?1:0;
      }

      int currentId = this.id;
      value = this.iconResId;
      NavDirections directions = this.navDirections;
      int directionsHash = 0;
      if(directions != null) {
         directionsHash = directions.hashCode();
      }

      // The field hashes are folded with multiplier 31 in declaration order, and int overflow
      // wraps silently.
      return ((((newDataHash * 31 + oldDataHash) * 31 + currentId) * 31 + value) * 31 + directionsHash) * 31 + this.titleResId;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("MainHeaderCardModel(hasNewData=");
      builder.append(this.hasNewData);
      builder.append(", hasOldData=");
      builder.append(this.hasOldData);
      builder.append(", id=");
      builder.append(this.id);
      builder.append(", iconResId=");
      builder.append(this.iconResId);
      builder.append(", navDirections=");
      builder.append(this.navDirections);
      builder.append(", titleResId=");
      return builder.append(this.titleResId).append(")").toString();
   }
}
