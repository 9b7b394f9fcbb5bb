/*
 * Client for a Google Play services telemetry API. The static block builds one shared Api
 * descriptor, named "ClientTelemetry.API", from a TelemetryClientFactory and a new client key, and
 * every instance is constructed against it. sendRequest wraps TelemetryData in a TelemetryLogCall
 * and submits it, while TelemetryServiceClient handles the service connection.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zaf;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> {
    public static final Api<TelemetryLoggingOptions> clientApi;

    static {
        Api.ClientKey<TelemetryServiceClient> clientKey = new Api.ClientKey<>();
        TelemetryClientFactory factory = new TelemetryClientFactory();
        clientApi = new Api<>("ClientTelemetry.API", factory, clientKey);
    }

    public TelemetryClient(Context context) {
        super(context, clientApi, TelemetryLoggingOptions.zaa, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public final Task<Void> sendRequest(TelemetryData request) {
        TaskApiCall.Builder<TelemetryServiceClient, Void> builder = TaskApiCall.builder();
        // Every request declares feature zaf.zaa. The returned task is not awaited here.
        builder.setFeatures(zaf.zaa);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryLogCall(1, request));
        // doBestEffortWrite submits the built call as a write through GoogleApi and hands its task
        // back to the caller.
        return doBestEffortWrite(builder.build());
    }
}
