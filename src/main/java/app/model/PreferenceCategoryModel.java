/*
 * Immutable group of PreferenceModel entries with a text title and an optional title resource id,
 * compared, hashed and printed by all three fields.
 */
package app.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceCategoryModel {
   public final List<PreferenceModel> preferenceModels;
   public final String title;
   /**
    * Nullable: null when the caller passes null or when bit 4 of the mask is set.
    */
   public final Integer titleResId;

   // The title argument is stored as given.
   public PreferenceCategoryModel(List preferenceModels, String title, Integer titleResId, int mask) {
      if((mask & 4) != 0) {
         titleResId = null;
      }

      this.preferenceModels = preferenceModels;
      this.title = title;
      this.titleResId = titleResId;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof PreferenceCategoryModel) {
            PreferenceCategoryModel model = (PreferenceCategoryModel)other;
            // title is compared too.
            if(!Intrinsics.areEqual(this.preferenceModels, model.preferenceModels) || !Intrinsics.areEqual(this.title, model.title) || !Intrinsics.areEqual(this.titleResId, model.titleResId)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   /**
    * Null fields hash to 0, and the result is (models*31 + title)*31 + resId with wrapping int
    * arithmetic. A category whose fields are all null therefore hashes to 0.
    */
   public int hashCode() {
      List<PreferenceModel> models = this.preferenceModels;
      int resIdHash = 0;
      int modelsHash;
      if(models != null) {
         modelsHash = models.hashCode();
      } else {
         modelsHash = 0;
      }

      String currentTitle = this.title;
      int titleHash;
      if(currentTitle != null) {
         titleHash = currentTitle.hashCode();
      } else {
         titleHash = 0;
      }

      Integer resId = this.titleResId;
      if(resId != null) {
         resIdHash = resId.hashCode();
      }

      return (modelsHash * 31 + titleHash) * 31 + resIdHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("PreferenceCategoryModel(preferenceModels=");
      builder.append(this.preferenceModels);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", titleResId=");
      builder.append(this.titleResId);
      builder.append(")");
      return builder.toString();
   }
}
