package app.nav.stopdetail;

/** Sets the @Inject members of StopDetailFragment; the fragment component implements it. */
public interface FragmentInjectorOne {
  void injectStopDetailFragment();
}
