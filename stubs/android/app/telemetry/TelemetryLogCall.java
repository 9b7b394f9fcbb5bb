package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Google Play services' telemetry call (shrunk together with other lambdas; the real
 * one only takes the library's own client): logs the record through the connected service.
 */
public final class TelemetryLogCall implements RemoteCall<TelemetryServiceClient, TaskCompletionSource<Void>> {
  private final TelemetryData data;

  public TelemetryLogCall(int kind, TelemetryData data) {
    this.data = data;
  }

  @Override
  public void accept(TelemetryServiceClient client, TaskCompletionSource<Void> source) throws RemoteException {
    ((TelemetryService) client.getService()).log(data);
    source.setResult(null);
  }
}
