package app.bounds;

import android.view.View;

/** Listens for the start of a view's animation. */
public interface AnimationBounds {
    void onStart(View view);
}
