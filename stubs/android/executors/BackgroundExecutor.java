package executors;

/** Stand-in for Play asset delivery's internal background executor (not served). */
public interface BackgroundExecutor extends java.util.concurrent.Executor {
}
