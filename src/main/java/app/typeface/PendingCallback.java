/*
 * Delivers one FontResult to every consumer waiting on a key in FontLoader.pendingRequests, then
 * forgets that key.
 */
package app.typeface;

import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class PendingCallback implements Consumer {

    public final String key;

    public PendingCallback(String key) {
        this.key = key;
    }

    @Override
    public final void accept(Object value) {
        FontLoader.FontResult fontResult = (FontLoader.FontResult) value;
        ArrayList<Consumer<FontLoader.FontResult>> callbacks;
        synchronized (FontLoader.lock) {
            // A key that was already removed or never registered makes this call a no-op. Removing
            // under the lock means each waiting list is handed out at most once by these calls.
            callbacks = FontLoader.pendingRequests.getOrDefault(this.key, null);
            if (callbacks == null) {
                return;
            }
            FontLoader.pendingRequests.remove(this.key);
        }
        // Waiting callbacks are notified outside the lock.
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).accept(fontResult);
        }
    }
}
