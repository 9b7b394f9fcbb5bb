/*
 * Connection client for the client telemetry service, created by TelemetryClientFactory. Its
 * overrides are the hooks GmsClient uses while binding. getStartServiceAction and
 * getServiceDescriptor identify the service, and getGetServiceRequestExtraArgs supplies the
 * request bundle. createServiceInterface turns the returned binder into a TelemetryService. The
 * options given at construction are kept in config and are read only when building the extra
 * arguments.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zaf;

public final class TelemetryServiceClient extends GmsClient<IInterface> {

    /**
     * Logging options from the factory; only their "api" string reaches the service request.
     */
    public final TelemetryLoggingOptions config;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, settings, connectionCallbacks, connectionFailedListener);
        this.config = options;
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // An in-process binder is used directly; a remote one is wrapped in a TelemetryService
        // proxy. The descriptor must equal getServiceDescriptor().
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof TelemetryService ? (TelemetryService) localInterface : new TelemetryService(iBinder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        // The feature list comes from the same zaf class whose zaa feature
        // TelemetryClient.sendRequest declares.
        return zaf.zab;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        TelemetryLoggingOptions options = this.config;
        // Calling getClass() dereferences config, so a null config throws NullPointerException
        // here before any bundle is built.
        options.getClass();
        Bundle bundle = new Bundle();
        // Only the "api" key is copied. If the options hold no such string, the bundle goes out
        // empty; api="x" gives a bundle with the single entry api="x".
        String api = options.zaa().getString("api");
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor queried in createServiceInterface(); otherwise every binder is treated as remote.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
