/*
 * Wraps a Context to look up application and package info through its PackageManager, and to tell
 * whether the current Binder caller is an instant app. The two lookups pass their arguments
 * straight through and let NameNotFoundException propagate. The instant-app check first compares
 * the calling uid with this process's uid, and otherwise resolves the caller's package name on
 * Android O or later.
 */
package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.wrappers.InstantApps;

public class PackageInfoHelper {

    public final Context context;

    public PackageInfoHelper(Context context) {
        this.context = context;
    }

    public ApplicationInfo getApplicationInfo2(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo getPackageInfo2(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        // A call from this process's own uid is judged by the app's own instant status.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(context);
        } else if (PlatformVersion.isAtLeastO()) {
            String callerPackage = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // An unknown uid yields no name, and such a caller is treated as not instant.
            if (callerPackage == null) {
                return false;
            }
            return context.getPackageManager().isInstantApp(callerPackage);
        }
        // Before Android O, other callers are never reported as instant.
        return false;
    }
}
