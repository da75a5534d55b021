package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stands in for WorkManager's ConstraintProxyUpdateReceiver; TAG is its log tag. */
public class ConstraintProxyUpdateReceiver extends BroadcastReceiver {
    public static final String TAG = "ConstrntProxyUpdtRecvr";

    @Override
    public void onReceive(Context context, Intent intent) {
        new app.runner.ScrapeTask(intent, 7, context, goAsync()).run();
    }
}
