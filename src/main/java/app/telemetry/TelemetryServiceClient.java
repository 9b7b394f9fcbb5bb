package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import b4.k_2;

import c4.g_2;
import c4.r_2;

import l4.f_2;

public final class TelemetryServiceClient extends g_2 {

    public final r_2 config;

    public TelemetryServiceClient(Context context, Looper looper, c4.d settings, r_2 options, b4.d connectionCallbacks, k_2 connectionFailedListener) {
        super(context, looper, 270, settings, connectionCallbacks, connectionFailedListener);
        this.config = options;
    }

    @Override
    public final boolean A() {
        return true;
    }

    @Override
    public final int j() {
        return 203400000;
    }

    @Override
    public final IInterface r(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // An in-process binder is used directly; a remote one is wrapped in a TelemetryService
        // proxy. The descriptor must equal y().
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof TelemetryService ? (TelemetryService) localInterface : new TelemetryService(iBinder);
    }

    @Override
    public final z3.d[] t() {
        return f_2.b;
    }

    @Override
    public final Bundle v() {
        r_2 options = this.config;
        // Throws NullPointerException when config is null, before any bundle is built.
        options.getClass();
        Bundle bundle = new Bundle();
        String api = options.b;
        // A null api leaves the key out entirely rather than storing null.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override // c4.g_2
    public final String y() {
        // Must match the descriptor queried in r(); otherwise every binder is treated as remote.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override // c4.g_2
    public final String z() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
