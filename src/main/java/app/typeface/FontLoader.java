package app.typeface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import app.typeface.e_2;
import app.typeface.f_2;
import app.typeface.l_2;
import app.typeface.m;
import app.typeface.n_2;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontLoader {
    public static final o.g_2<String, Typeface> typefaceCache = new o.g_2<>(16);

    public static final ThreadPoolExecutor executor;
    public static final Object lock = new Object();
    public static final o.i_2<String, ArrayList<i0.a_2<FontResult>>> pendingRequests = new o.i_2<>();

    static {
        n_2 threadFactory = new n_2();
        // With core size 0 and an unbounded queue, one thread is started when none exists, so
        // loads run one at a time.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    /**
     * Result codes: 0 with a typeface, -1 when the package lookup fails, -2 when the fetch status
     * is 1, -3 for any other fetch status or a null typeface.
     */
    public static FontResult loadTypeface(String key, Context context, f_2 request, int style) {
        // Lookup uses the key alone, so the same key with another style returns the typeface
        // cached first.
        Typeface cached = typefaceCache.b(key);
        if (cached != null) {
            return new FontResult(cached);
        }
        try {
            l_2 result = e_2.a(context, request);
            int status = result.a;
            m[] fonts = result.b;
            int resultCode = -3;
            if (status == 0) {
                // An empty font list yields 1; otherwise the first non-zero font result decides, negatives becoming -3.
                resultCode = 1;
                if (fonts != null && fonts.length != 0) {
                    resultCode = 0;
                    for (m font : fonts) {
                        int fontResultCode = font.e;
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
            Typeface typeface = c0.e_2.a.b(context, fonts, style);
            if (typeface == null) {
                return new FontResult(-3);
            }
            // Only successful loads are cached, so failures are retried on the next call.
            typefaceCache.c(key, typeface);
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
