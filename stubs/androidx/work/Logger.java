package androidx.work;

import android.util.Log;

/** Stands in for WorkManager's Logger (get(), debug(tag, message)). */
public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
