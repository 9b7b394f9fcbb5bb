package app.playcore.protocol;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the binder proxy base of Play Core and Play services (obfuscated and split per library, its members
 * protected): a request parcel headed by the remote interface's name, sent one way.
 */
public class ServiceProxy implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  protected ServiceProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  protected final Parcel obtainData() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  protected final void transact(Parcel data, int code) throws RemoteException {
    try {
      remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }
}
