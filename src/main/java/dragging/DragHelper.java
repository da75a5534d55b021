package dragging;

import android.widget.OverScroller;

/** Settles a dragged view with its scroller. */
public class DragHelper {
    public final OverScroller scroller;

    public DragHelper(OverScroller scroller) {
        this.scroller = scroller;
    }

    /** True while the settle animation still moves. */
    public boolean continueSettling() {
        return scroller.computeScrollOffset();
    }
}
