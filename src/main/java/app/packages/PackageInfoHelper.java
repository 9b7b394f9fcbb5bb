/*
 * Wraps a Context's PackageManager to look up package and application info by name and to tell
 * whether the caller of the current Binder call is an instant app. The lookups pass the caller's
 * flags through and let NameNotFoundException reach the caller.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.android.gms.common.wrappers.InstantApps;

public final class PackageInfoHelper {
    public final Context context;

    public PackageInfoHelper(Context context) {
        this.context = context;
    }

    public final PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        // When the calling UID is this process's own UID, the library's own-app instant check is
        // used instead of a name lookup.
        if(Binder.getCallingUid() == android.os.Process.myUid()) return InstantApps.isInstantApp(context);
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // getNameForUid can give null for a UID with no package name; that case counts as not
        // instant.
        if(nameForUid != null){
            return context.getPackageManager().isInstantApp(nameForUid);
        } else {
            return false;
        }
    }
}
