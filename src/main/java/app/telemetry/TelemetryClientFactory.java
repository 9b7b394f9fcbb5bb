package app.telemetry;

import android.content.Context;
import android.os.Looper;

import b4.k_2;

import c4.r_2;

public final class TelemetryClientFactory extends a4.a_2.a_3 {
    @Override
    public final a4.a_2.e_2 b(Context context, Looper looper, c4.d settings, a4.a_2.c_2 options, b4.d connectionCallbacks, k_2 connectionFailedListener) {
        // Options must be r_2; any other type fails with ClassCastException.
        r_2 telemetryOptions = (r_2) options;
        return new TelemetryServiceClient(context, looper, settings, telemetryOptions, connectionCallbacks, connectionFailedListener);
    }
}
