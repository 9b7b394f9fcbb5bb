/*
 * Drains all stored heartbeat records and turns them into one compact text payload. Under the
 * controller's lock it reads and clears the records and builds JSON of the form
 * {"heartbeats":[{"agent":…,"dates":[…]}],"version":"2"}. It then gzips the UTF-8 bytes and
 * Base64-encodes the result URL-safe, without line breaks or padding.
 */
package app.heartbeat;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatPayloadTask implements Callable {
    public final HeartbeatController heartbeatController;

    public HeartbeatPayloadTask(HeartbeatController heartbeatController) {
        this.heartbeatController = heartbeatController;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        // This is the same lock HeartbeatStoreTask takes, so no heartbeat can be stored between
        // reading and clearing the records.
        synchronized (heartbeatController) {
            HeartbeatStorage heartbeatStorage = heartbeatController.storage.get();
            ArrayList<HeartbeatRecord> records = heartbeatStorage.getRecords();
            // Records are cleared before encoding, so an exception later in this method does not
            // put them back. With no records, the payload still carries an empty heartbeats array.
            heartbeatStorage.clearRecords();
            JSONArray heartbeats = new JSONArray();
            for (int i = 0; i < records.size(); i++) {
                HeartbeatRecord heartbeatRecord = records.get(i);
                JSONObject entry = new JSONObject();
                entry.put("agent", heartbeatRecord.getUserAgent());
                entry.put("dates", new JSONArray(heartbeatRecord.getDates()));
                heartbeats.put(entry);
            }
            JSONObject payload = new JSONObject();
            payload.put("heartbeats", heartbeats);
            payload.put("version", "2");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            try {
                // The gzip stream writes into the Base64 stream, which writes into the byte
                // buffer, so compressed bytes are encoded as they are produced.
                OutputStream gzipStream = new GZIPOutputStream(base64OutputStream);
                try {
                    gzipStream.write(payload.toString().getBytes("UTF-8"));
                } catch (Throwable th) {
                    try {
                        gzipStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                // Closing gzip first flushes its trailer into the Base64 stream. Closing the
                // Base64 stream afterwards emits the final partial group, so the buffer is
                // complete only after both closes.
                gzipStream.close();
            } catch (Throwable th) {
                try {
                    base64OutputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            base64OutputStream.close();
            return byteArrayOutputStream.toString("UTF-8");
        }
    }
}
