/*
 * Identifiable item carrying a list of region strings and an integer id, with value-based equality
 * over both.
 */
package app.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DvbRegionsSettingsActionModel implements Identifiable {
  public final List<String> dvbRegions;
  public final int id;

  /**
   * The list is stored as passed, not copied, so later changes the caller makes to it also change
   * this model and its hash code.
   */
  public DvbRegionsSettingsActionModel(List<String> list, int i) {
    Intrinsics.checkNotNullParameter(list, "dvbRegions");
    this.dvbRegions = list;
    this.id = i;
  }

  @Override
  public int getId() {
    return this.id;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof DvbRegionsSettingsActionModel) {
        DvbRegionsSettingsActionModel dvbRegionsSettingsActionModel = (DvbRegionsSettingsActionModel) obj;
        if (!Intrinsics.areEqual(this.dvbRegions, dvbRegionsSettingsActionModel.dvbRegions) || this.id != dvbRegionsSettingsActionModel.id) {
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
    List<String> list = this.dvbRegions;
    // List contents are hashed through List.hashCode, so two models with equal lists and ids hash
    // alike.
    return ((list != null ? list.hashCode() : 0) * 31) + this.id;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("DvbRegionsSettingsActionModel(dvbRegions=");
    sb.append(this.dvbRegions);
    sb.append(", id=");
    return sb.append(this.id).append(")").toString();
  }
}
