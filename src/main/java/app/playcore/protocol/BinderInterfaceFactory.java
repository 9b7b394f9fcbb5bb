/*
 * Turns a raw IBinder into the typed service object a caller uses.
 */
package app.playcore.protocol;

import android.os.IBinder;

public interface BinderInterfaceFactory
{
	Object asInterface(IBinder binder);
}
