package polling;

/** Sets the @Inject members of BusRealTimeFragment; the fragment component implements it. */
public interface FragmentInjectorTwo {
  void injectBusRealTimeFragment();
}
