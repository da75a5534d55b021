package androidx.work;

import android.util.Log;

/** Stands in for WorkManager's Logger (get(), debug(tag, message)). */
public class NUPju_2 {
    private static final NUPju_2 INSTANCE = new NUPju_2();

    public static NUPju_2 YhZ() {
        return INSTANCE;
    }

    public void aux(String tag, String message) {
        Log.d(tag, message);
    }
}
