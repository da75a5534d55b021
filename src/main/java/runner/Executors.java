package runner;

public final class Executors {
    /** Settings of a worker thread: strictNetwork forbids network access on it. */
    public static class WorkerFactory {
        public final boolean strictNetwork;

        public WorkerFactory(boolean strictNetwork) {
            this.strictNetwork = strictNetwork;
        }
    }
}
