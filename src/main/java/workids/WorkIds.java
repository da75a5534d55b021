package workids;

import workcore.WorkEntry;

public final class WorkIds {
    /** The key a work entry is tracked under. */
    public static Object idOf(WorkEntry entry) {
        return entry.id;
    }
}
