package delivery;

/** Stand-in for Play asset delivery's internal PackNotifier (asset delivery is not served). */
public interface PackNotifier {
}
