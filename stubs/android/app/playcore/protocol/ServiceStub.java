package app.playcore.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Play Core's binder stub base (obfuscated and split per library): checks the caller's
 * interface name, then hands each call's code and data to the subclass.
 */
public abstract class ServiceStub extends Binder implements IInterface {
  protected ServiceStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(getInterfaceDescriptor());
    return dispatchTransaction(code, data);
  }

  /** Whether the call was one this side knows. */
  public abstract boolean dispatchTransaction(int code, Parcel data) throws RemoteException;
}
