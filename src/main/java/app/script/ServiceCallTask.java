/*
 * In a(), picks one of five binder requests by kind and passes the stored callback to it; in b(),
 * hands null to that callback's setResult for every kind. Kinds 0 to 3 each pick one request, and
 * any other value, negatives included, falls through to getCurrentScreenClass.
 */
package app.script;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.r_2;

import java.util.Objects;

/**
 * Makes one of several calls into the measurement service, chosen by kind.
 */
public final class ServiceCallTask extends r_2 {
  /**
   * Fixed at construction and read by both a() and b().
   */
  public final int kind;
  public final ConnectivityDiagnosticsFragment service;
  public final LoginViewModel callback;

  public ServiceCallTask(final ConnectivityDiagnosticsFragment service, final LoginViewModel callback, final int kind) {
    super(service, true);
    this.kind = kind;
    this.service = service;
    this.callback = callback;
  }

  /**
   * A RemoteException from any binder call propagates unchanged to the caller of a().
   */
  @Override
  public final void a() throws RemoteException {
    switch (kind) {
      case 0: {
        // requireNonNull throws a NullPointerException with the message "null reference" when
        // service.binder is null, before any request is sent.
        final j_2 binder = this.service.binder;
        Objects.requireNonNull(binder, "null reference");
        binder.getGmpAppId(this.callback);
        return;
      }
      case 1: {
        final j_2 binder = this.service.binder;
        Objects.requireNonNull(binder, "null reference");
        binder.getCachedAppInstanceId(this.callback);
        return;
      }
      case 2: {
        final j_2 binder = this.service.binder;
        Objects.requireNonNull(binder, "null reference");
        binder.generateEventId(this.callback);
        return;
      }
      case 3: {
        final j_2 binder = this.service.binder;
        Objects.requireNonNull(binder, "null reference");
        binder.getCurrentScreenName(this.callback);
        return;
      }
      default: {
        final j_2 binder = this.service.binder;
        Objects.requireNonNull(binder, "null reference");
        binder.getCurrentScreenClass(this.callback);
        return;
      }
    }
  }

  @Override
  public final void b() {
    switch (kind) {
      case 0:
        this.callback.setResult(null);
        return;
      case 1:
        this.callback.setResult(null);
        return;
      case 2:
        this.callback.setResult(null);
        return;
      case 3:
        this.callback.setResult(null);
        return;
      default:
        this.callback.setResult(null);
        return;
    }
  }
}
