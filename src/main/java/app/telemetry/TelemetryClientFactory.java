/*
 * Builder that TelemetryClient's Api descriptor uses to create the connection-level client.
 * buildClient passes the context, looper, settings, logging options and both connection callbacks
 * unchanged into a new TelemetryServiceClient.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryClientFactory extends Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryLoggingOptions> {
    @Override
    public final TelemetryServiceClient buildClient(Context context, Looper looper, ClientSettings settings, TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // A new client is created on every call; nothing is cached here.
        return new TelemetryServiceClient(context, looper, settings, options, connectionCallbacks, connectionFailedListener);
    }
}
