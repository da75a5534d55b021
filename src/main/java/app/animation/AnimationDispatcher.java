package app.animation;

import android.view.View;

import app.bounds.AnimationBounds;

public final class AnimationDispatcher {
    /** Tells the listener that the view's animation starts. */
    public static void dispatchStart(View view, AnimationBounds listener) {
        listener.onStart(view);
    }
}
