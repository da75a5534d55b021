/*
 * Activity lifecycle callbacks whose overrides are all empty, so registering this watcher changes
 * no activity behaviour; the object only carries target.
 */
package recreation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Watches the activity being recreated; target holds its token. */
public class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public Object target;

    @Override public void onActivityCreated(Activity a, Bundle b) {}
    @Override public void onActivityStarted(Activity a) {}
    @Override public void onActivityResumed(Activity a) {}
    @Override public void onActivityPaused(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    @Override public void onActivityDestroyed(Activity a) {}
}
