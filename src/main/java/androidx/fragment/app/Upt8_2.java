package androidx.fragment.app;

import android.util.Log;

import java.io.PrintStream;

/** The app's print helpers under their scrambled name. */
public final class Upt8_2 {
    /** Logs prefix + value under tag. */
    public static void prn(String prefix, String value, String tag) {
        Log.e(tag, prefix + value);
    }

    /** Prints message followed by the exception. */
    public static void NJJhy(Throwable e, StringBuilder message, PrintStream out) {
        message.append(e);
        out.println(message);
    }
}
