package delivery;

/** Stand-in for Play asset delivery's internal PackStorage (asset delivery is not served). */
public interface PackStorage {
}
