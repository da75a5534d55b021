package logging;

import android.util.Log;

import java.io.PrintStream;

/** The app's print helpers. */
public final class LogHelper {
    /** Logs prefix + value under tag. */
    public static void logError(String prefix, String value, String tag) {
        Log.e(tag, prefix + value);
    }

    /** Prints message followed by the exception. */
    public static void printError(Throwable e, StringBuilder message, PrintStream out) {
        message.append(e);
        out.println(message);
    }
}
