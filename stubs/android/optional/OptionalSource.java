package optional;

import deferred.DeferredHandler;
import deferred.DeferredSource;
import deferred.EmptyDeferredSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase's OptionalProvider (Firebase is not in this app): the handlers waiting
 * while its delegate is still the empty source.
 */
public final class OptionalSource {
  public DeferredSource delegate = new EmptyDeferredSource();
  public final List<DeferredHandler> pendingHandlers = new ArrayList<>();
}
