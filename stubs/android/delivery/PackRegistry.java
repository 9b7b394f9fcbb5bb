package delivery;

/** Stand-in for Play asset delivery's internal PackRegistry (asset delivery is not served). */
public interface PackRegistry {
}
