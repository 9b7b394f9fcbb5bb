/*
 * Records heartbeats and builds encoded heartbeat payloads, handing both jobs as tasks to the
 * given executor. recordHeartbeat schedules a HeartbeatStoreTask and buildPayload schedules a
 * HeartbeatPayloadTask. Both tasks lock on this controller and reach storage through the storage
 * provider, so storing and draining never overlap. Both paths skip storage while the device user
 * is still locked.
 */
package app.heartbeat;

import android.content.Context;

import androidx.core.os.UserManagerCompat;

import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;
import storage.HeartbeatStorageProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import useragent.UserAgentSource;

public final class HeartbeatController implements HeartbeatPayloadSource, HeartbeatInfoSource {
    public final Context context;
    public final Executor executor;
    public final Set<HeartbeatInfo> infos;
    public final Provider<UserAgentSource> userAgentProvider;
    public final Provider<HeartbeatStorage> storage;

    public HeartbeatController(Context context, String storageKey, Set<HeartbeatInfo> infos, Provider<UserAgentSource> userAgentProvider, Executor executor) {
        this.storage = new HeartbeatStorageProvider(context, storageKey);
        this.infos = infos;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    @Override
    public final Task buildPayload() {
        // While the user is locked, this returns an already completed task holding an empty string
        // instead of reading storage.
        return !UserManagerCompat.isUserUnlocked(this.context) ? Tasks.forResult("") : Tasks.call(this.executor, new HeartbeatPayloadTask(this));
    }

    public final void recordHeartbeat() {
        if (this.infos.size() <= 0) {
            Tasks.forResult(null);
        } else if (!UserManagerCompat.isUserUnlocked(this.context)) {
            Tasks.forResult(null);
        } else {
            Tasks.call(this.executor, new HeartbeatStoreTask(this));
        }
    }
}
