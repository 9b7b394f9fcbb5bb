package app.playcore.protocol;

/** Stand-in for Play asset delivery's internal delegating provider (not served). */
public final class DelegateSource implements InstanceSource {
  public InstanceSource delegate;

  @Override
  public Object provide() {
    return delegate.provide();
  }
}
