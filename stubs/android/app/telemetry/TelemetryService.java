package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Stand-in for Google Play services' client telemetry service proxy (its constructor is
 * package-private): sends one telemetry record to the service, one way.
 */
public final class TelemetryService implements IInterface {
  private final IBinder remote;

  public TelemetryService(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  public void log(TelemetryData data) throws RemoteException {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeInterfaceToken("com.google.android.gms.common.internal.service.IClientTelemetryService");
      parcel.writeInt(1);
      data.writeToParcel(parcel, 0);
      remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }
}
