/*
 * Declares a source of an asynchronously built heartbeat payload.
 */
package app.heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartbeatPayloadSource {
    Task buildPayload();
}
