package androidx.work.impl.background.systemalarm;

/** Stands in for WorkManager's ConstraintProxy.BatteryNotLowProxy receiver; only enabled or disabled. */
public class ConstraintProxy$BatteryNotLowProxy extends android.content.BroadcastReceiver {
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
    }
}
