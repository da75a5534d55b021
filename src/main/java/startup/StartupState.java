package startup;

import java.util.concurrent.atomic.AtomicBoolean;

/** Process-wide start-up flags; drawn is set once the first frame is drawn. */
public final class StartupState {
    private static final StartupState INSTANCE = new StartupState();
    public final AtomicBoolean drawn = new AtomicBoolean();

    public static StartupState getInstance() {
        return INSTANCE;
    }
}
