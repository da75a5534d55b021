/*
 * Unlike WorkManager's helper, this stub neither logs nor catches a failing call.
 */
package androidx.work.impl.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/** Stands in for WorkManager's PackageManagerHelper.setComponentEnabled. */
public final class PackageManagerHelper {
    public static void setComponentEnabled(Context context, Class<?> klass, boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, klass),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
