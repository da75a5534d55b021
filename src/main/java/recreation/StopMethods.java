package recreation;

import java.lang.reflect.Method;

/** The activity-thread stop methods found by reflection (null where the platform lacks them). */
public final class StopMethods {
    public static Method performStopWithReason;
    public static Method performStop;
}
