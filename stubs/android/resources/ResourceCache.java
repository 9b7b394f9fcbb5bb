package resources;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Stand-in for the colour state list cache of androidx's ResourcesCompat (private there): lists
 * inflated per Resources and Theme, each kept with the configuration and theme it was made for.
 */
public final class ResourceCache {
  public static final Object cacheLock = new Object();
  public static final WeakHashMap<CacheKey, SparseArray<CacheEntry>> colorStateCache = new WeakHashMap<>(0);
  public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();

  private ResourceCache() {
  }

  public static final class CacheKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public CacheKey(Resources resources, Resources.Theme theme) {
      this.resources = resources;
      this.theme = theme;
    }

    @Override
    public boolean equals(Object other) {
      return other instanceof CacheKey && resources.equals(((CacheKey) other).resources)
          && java.util.Objects.equals(theme, ((CacheKey) other).theme);
    }

    @Override
    public int hashCode() {
      return java.util.Objects.hash(resources, theme);
    }
  }

  public static final class CacheEntry {
    public final ColorStateList value;
    public final Configuration configuration;
    public final int themeHash;

    public CacheEntry(ColorStateList value, Configuration configuration, Resources.Theme theme) {
      this.value = value;
      this.configuration = configuration;
      this.themeHash = theme == null ? 0 : theme.hashCode();
    }
  }

  /** What the framework itself resolves. */
  public static final class FrameworkColors {
    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
      return resources.getColorStateList(id, theme);
    }
  }
}
