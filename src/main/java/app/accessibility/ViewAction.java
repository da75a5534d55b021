/*
 * Applies one action to a view and reports the outcome as a boolean.
 */
package app.accessibility;

import android.view.View;

public interface ViewAction {
    boolean perform(View view);
}
