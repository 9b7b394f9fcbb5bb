/*
 * Loads a font-provider typeface synchronously and caches each success by key. Every outcome
 * becomes a FontResult: statusCode 0 with a typeface, or a non-zero code with none. The executor,
 * lock and pendingRequests map are shared static state, and PendingCallback reads and clears
 * pendingRequests under the same lock.
 */
package app.typeface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontLoader {
    /**
     * Holds at most 16 typefaces. Only successful loads are stored, so a failed key is fetched
     * again on the next call.
     */
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    public static final ThreadPoolExecutor executor;
    public static final Object lock = new Object();
    public static final SimpleArrayMap<String, ArrayList<Consumer<FontResult>>> pendingRequests = new SimpleArrayMap<>();

    static {
        FontThreadFactory threadFactory = new FontThreadFactory();
        // At most one worker thread runs the queued tasks in order from the unbounded deque.
        // Because core timeout is allowed, that thread ends after 10 seconds idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    public static FontResult loadTypeface(String key, Context context, FontRequest request, int style) {
        Typeface cached = typefaceCache.get(key);
        if (cached != null) {
            return new FontResult(cached);
        }
        try {
            // This is a blocking provider query on the calling thread, and a NameNotFoundException
            // from it ends in statusCode -1.
            FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
            int status = result.getStatusCode();
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            // A provider status of 1 becomes -2, and any status other than 0 or 1 keeps -3.
            // Example: status 0 with font codes {0, 3} gives 3, and with {0, -5} gives -3.
            int resultCode = -3;
            if (status == 0) {
                // An empty font list yields 1; otherwise the first non-zero font result decides, negatives becoming -3.
                resultCode = 1;
                if (fonts != null && fonts.length != 0) {
                    resultCode = 0;
                    for (FontsContractCompat.FontInfo font : fonts) {
                        int fontResultCode = font.getResultCode();
                        if (fontResultCode != 0) {
                            resultCode = fontResultCode < 0 ? -3 : fontResultCode;
                            break;
                        }
                    }
                }
            } else if (status == 1) {
                resultCode = -2;
            }
            if (resultCode != 0) {
                return new FontResult(resultCode);
            }
            // This is reached only when resultCode is 0, so fonts is non-null, non-empty and every
            // entry reported 0.
            Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, style);
            if (typeface == null) {
                return new FontResult(-3);
            }
            typefaceCache.put(key, typeface);
            return new FontResult(typeface);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(-1);
        }
    }

    public static final class FontResult {

        public final Typeface typeface;

        public final int statusCode;

        @SuppressLint({"WrongConstant"})
        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.statusCode = 0;
        }

        public FontResult(int statusCode) {
            this.typeface = null;
            this.statusCode = statusCode;
        }
    }
}
