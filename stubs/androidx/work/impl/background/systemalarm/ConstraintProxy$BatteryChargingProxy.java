package androidx.work.impl.background.systemalarm;

/** Stands in for WorkManager's ConstraintProxy.BatteryChargingProxy receiver; only enabled or disabled. */
public class ConstraintProxy$BatteryChargingProxy extends android.content.BroadcastReceiver {
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
    }
}
