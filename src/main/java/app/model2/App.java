/*
 * Holds one launchable activity with its icon and display label, and defines value equality on
 * just the package name and label. hashCode mixes the same two values, so apps that compare equal
 * hash alike whatever their icon or other activity fields.
 */
package app.model2;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class App {
    public final ActivityInfo activityInfo;
    public final Drawable drawable;
    public final String label;

    public App(ActivityInfo activityInfo, Drawable drawable, String label) {
        this.activityInfo = activityInfo;
        this.drawable = drawable;
        this.label = label;
    }

    // Two apps are equal when package name and label match
    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this != obj) {
            // activityInfo must be non-null on both sides, since its packageName is read directly;
            // the drawable never takes part in the comparison.
            if ((obj instanceof App) && Intrinsics.areEqual(this.activityInfo.packageName, ((App) obj).activityInfo.packageName) && Intrinsics.areEqual(this.label, ((App) obj).label)) {
                return result;
            }
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The label's hash is added last with weight 1 and the package name's with weight 31; a null
        // label adds 0.
        int hashCode = (this.activityInfo.packageName != null ? this.activityInfo.packageName.hashCode() : 0) * 31;
        String label = this.label;
        return hashCode + (label != null ? label.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("App(activityInfo=");
        builder.append(this.activityInfo);
        builder.append(", drawable=");
        builder.append(this.drawable);
        builder.append(", label=");
        return builder.append(this.label).append(")").toString();
    }
}
