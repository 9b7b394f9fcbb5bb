package app.telemetry;

import android.content.Context;

import androidx.lifecycle.s_2;

import b4.m;

import c4.q_2;
import c4.r_2;

import l4.f_2;

import z4.a0_2;

public final class TelemetryClient extends a4.d {
    public static final a4.a_2 clientApi;

    static {
        // Built once when the class loads; every instance shares the same key and API name.
        a4.a_2.f_2 clientKey = new a4.a_2.f_2<>();
        TelemetryClientFactory factory = new TelemetryClientFactory();
        clientApi = new a4.a_2<>("ClientTelemetry.API", factory, clientKey);
    }

    public TelemetryClient(Context context) {
        super(context, clientApi, r_2.c, a4.d.a_2.b);
    }

    public final a0_2 sendRequest(q_2 request) {
        m.a_2 builder = new m.a_2<>();
        // Every request declares feature f_2.a. The returned task is not awaited here.
        builder.c = new z3.d[]{f_2.a};
        builder.b = false;
        builder.a = new s_2(1, request);
        return d(2, builder.a());
    }
}
