/*
 * Runs Initializer classes once per process. A lazily created singleton finds the initializer
 * classes listed in a bundle, builds each one with its no-argument constructor, creates its
 * dependencies first, and caches every result by class. The initialized map is the cache that
 * makes repeated requests return the same object, and a set passed through each run catches
 * dependency cycles.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.bratevio.haro.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

public final class AppInitializer {
    /**
     * Double-checked locking: sInstance is volatile so a thread reading it outside the lock sees a
     * fully built instance, and LOCK ensures that only one instance is created.
     */
    public static final Object LOCK = new Object();
    public static volatile AppInitializer sInstance;
    public final Context context;
    /**
     * Maps each finished initializer class to the object its create call returned.
     */
    public final HashMap initialized;
    public final HashSet discovered;

    public AppInitializer(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the context
        // it was given, such as an activity.
        this.context = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public final void discoverAndInitialize(Bundle bundle) {
        final String startupValue = this.context.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet();
                for (String key : bundle.keySet()) {
                    // A key counts only when its string value equals the androidx_startup
                    // resource, and the key itself is then read as a class name.
                    if (startupValue.equals(bundle.getString(key, null))) {
                        // A listed class that cannot be loaded aborts the whole run as a
                        // StartupException, while a class that is not an Initializer is skipped.
                        Class<?> cls = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.discovered.add(cls);
                        }
                    }
                }
                Iterator it = this.discovered.iterator();
                while (it.hasNext()) {
                    doInitialize((Class) it.next(), initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    public final Object doInitialize(Class cls, HashSet initializing) {
        try {
            boolean isTracing = androidx.tracing.Trace.isEnabled();
            try {
                if (isTracing) {
                    Trace.beginSection(cls.getSimpleName());
                }
                // Cycle example: if A lists B as a dependency and B lists A, then A is still in
                // initializing when it is reached again, so this throws.
                if (initializing.contains(cls)) {
                    String format = String.format("Cannot initialize %s. Cycle detected.", cls.getName());
                    throw new IllegalStateException(format);
                }
                if (this.initialized.containsKey(cls)) {
                    return this.initialized.get(cls);
                }
                // The class stays in initializing while its dependencies run and is removed only
                // after its create call succeeds.
                initializing.add(cls);
                try {
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer> dependency : dependencies) {
                            if (!this.initialized.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    Object create = initializer.create(this.context);
                    initializing.remove(cls);
                    this.initialized.put(cls, create);
                    return create;
                } catch (Throwable throwable) {
                    // Any failure in construction, in dependencies or in create is wrapped in
                    // StartupException, so a failure in a nested dependency arrives already
                    // wrapped and is wrapped again.
                    throw new StartupException(throwable);
                }
            } finally {
                Trace.endSection();
            }
        } catch (Throwable undeclared) {
            // Rethrows unchanged, so a cycle detected at the top level stays an
            // IllegalStateException.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Type erasure lets any Throwable, checked or not, be thrown without a throws clause; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
