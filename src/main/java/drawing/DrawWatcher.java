package drawing;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Collection;

/** Waits for a view's first draw; the work is posted, as a draw listener may not remove itself while drawing. */
public class DrawWatcher implements ViewTreeObserver.OnDrawListener {
    public static class State {
        public boolean done;
        public final Collection<Object> pending = new ArrayList<>();
    }

    public final State state;
    public final View view;

    public DrawWatcher(State state, View view) {
        this.state = state;
        this.view = view;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public void onDraw() {
        view.post(new runner.TaskRunnable(19, this, this));
    }
}
