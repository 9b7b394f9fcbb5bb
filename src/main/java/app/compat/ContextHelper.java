/*
 * Static helpers that put Context and resource lookups behind one entry point. checkSelfPermission
 * answers the notification permission on releases before Android 13 (API 33) from whether
 * notifications are enabled, and sends every other permission to the framework check.
 * getColorStateList first looks in ResourceCache's shared color cache under
 * ResourceCache.cacheLock. On a miss it inflates the XML, stores the result, or falls back to the
 * framework loader. The nested classes pass each call straight to the matching Context method.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.File;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.os.BuildCompat;
import resources.ResourceCache;

@SuppressLint("PrivateConstructorForUtilityClass")
public class ContextHelper {
    public static final Object LOCK = new Object();

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. A null permission throws
     * NullPointerException instead of reaching the framework.
     */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        } else {
            // without the runtime notification permission, it follows whether notifications are enabled
            if (!BuildCompat.isAtLeastT() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                return NotificationManagerCompat.from(context).areNotificationsEnabled() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            // The check runs against this process's own pid and uid, so the result reflects only
            // the permissions granted to this app.
            return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        }
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        ColorStateList colorStateList;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // The cache is a WeakHashMap keyed on this Resources/Theme pair, and each key maps to a
        // SparseArray of entries indexed by resource ID.
        ResourceCache.CacheKey key = new ResourceCache.CacheKey(resources, theme);
        // The map and its SparseArrays are shared between threads, so every read and write goes
        // through cacheLock.
        synchronized (ResourceCache.cacheLock) {
            SparseArray<ResourceCache.CacheEntry> sparseArray = ResourceCache.colorStateCache.get(key);
            if (sparseArray == null || sparseArray.size() <= 0 || sparseArray.get(resId) == null) {
                colorStateList = null;
            } else if (sparseArray.get(resId).configuration.equals(resources.getConfiguration()) && ((theme == null && sparseArray.get(resId).themeHash == 0) || (theme != null && sparseArray.get(resId).themeHash == theme.hashCode()))) {
                colorStateList = sparseArray.get(resId).value;
            } else {
                // A stale entry is dropped here so that the store after inflation can append a
                // fresh one for the same ID.
                sparseArray.remove(resId);
                colorStateList = null;
            }
        }
        if (colorStateList == null) {
            // Each thread reuses its own TypedValue, so no locking is needed around getValue and
            // no new object is made on each miss.
            ThreadLocal<TypedValue> threadLocal = ResourceCache.typedValueHolder;
            TypedValue typedValue = threadLocal.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal.set(typedValue);
            }
            resources.getValue(resId, typedValue, true);
            int type = typedValue.type;
            // plain color values have no XML to inflate
            boolean isColorInt = type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT;
            ColorStateList inflated = null;
            if (!isColorInt) {
                XmlResourceParser xml = resources.getXml(resId);
                try {
                    inflated = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            if (inflated != null) {
                // The lock is not held during inflation, so the entry list for this key may still
                // be missing and is created here if so.
                synchronized (ResourceCache.cacheLock) {
                    WeakHashMap<ResourceCache.CacheKey, SparseArray<ResourceCache.CacheEntry>> weakHashMap = ResourceCache.colorStateCache;
                    SparseArray<ResourceCache.CacheEntry> cacheEntries = weakHashMap.get(key);
                    if (cacheEntries == null) {
                        cacheEntries = new SparseArray<>();
                        weakHashMap.put(key, cacheEntries);
                    }
                    // The entry records the configuration and theme in force now, which the check
                    // above compares against on later lookups.
                    cacheEntries.append(resId, new ResourceCache.CacheEntry(inflated, key.resources.getConfiguration(), theme));
                }
                colorStateList = inflated;
            } else {
                // Color-int values and failed inflations are resolved by FrameworkColors, and that
                // result is not put in the cache.
                colorStateList = ResourceCache.FrameworkColors.getColorStateList(resources, resId, theme);
            }
        }
        return colorStateList;
    }

    /**
     * Each helper in these nested classes forwards one call directly to Context and adds no
     * version check or other logic.
     */
    public static final class ActivityStarter {
        public static void startActivitiesCompat(Context context, Intent[] intentArr, Bundle bundle) {
            context.startActivities(intentArr, bundle);
        }

        public static void startActivityCompat(Context context, Intent intent, Bundle bundle) {
            context.startActivity(intent, bundle);
        }
    }

    public static final class ContextDirHelper {
        public static File getCodeCacheDirectory(Context context) {
            return context.getCodeCacheDir();
        }

        public static Drawable getDrawableById(Context context, int resId) {
            return context.getDrawable(resId);
        }

        public static File getNoBackupDirectory(Context context) {
            return context.getNoBackupFilesDir();
        }
    }

    public static final class ExecutorHelper {
        public static Executor getMainExecutor(Context context) {
            return context.getMainExecutor();
        }
    }

    public static final class ServiceHelper {
        public static int getColorById(Context context, int id) {
            return context.getColor(id);
        }

        public static <T> T getSystemServiceOf(Context context, Class<T> cls) {
            return context.getSystemService(cls);
        }

        public static String getSystemServiceNameOf(Context context, Class<?> cls) {
            return context.getSystemServiceName(cls);
        }
    }

    public static final class StorageHelper {
        public static Context getDeviceProtectedContext(Context context) {
            return context.createDeviceProtectedStorageContext();
        }

        public static File getDataDirectory(Context context) {
            return context.getDataDir();
        }

        public static boolean isDeviceProtected(Context context) {
            return context.isDeviceProtectedStorage();
        }
    }
}
