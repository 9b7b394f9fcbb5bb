package delivery;

/** Stand-in for Play asset delivery's internal PackStateStore (asset delivery is not served). */
public interface PackStateStore {
}
