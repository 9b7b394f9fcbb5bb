package delivery;

/** Stand-in for Play asset delivery's internal PackListenerRegistry (asset delivery is not served). */
public interface PackListenerRegistry {
}
