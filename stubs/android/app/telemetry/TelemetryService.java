package app.telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.playcore.protocol.ParcelHelper;
import app.playcore.protocol.ServiceProxy;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Stand-in for Google Play services' client telemetry service proxy (its constructor is
 * package-private): sends one telemetry record to the service, one way.
 */
public final class TelemetryService extends ServiceProxy {
  public TelemetryService(IBinder remote) {
    super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
  }

  public void log(TelemetryData data) throws RemoteException {
    Parcel parcel = obtainData();
    parcel.writeInt(ParcelHelper.MARKER);
    data.writeToParcel(parcel, 0);
    transact(parcel, 1);
  }
}
