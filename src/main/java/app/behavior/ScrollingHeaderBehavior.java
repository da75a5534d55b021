package app.behavior;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** A header that scrolls with the content: scroller drives a fling, offset is its vertical shift. */
public class ScrollingHeaderBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public OverScroller scroller;
    public int offset;

    public void setHeaderOffset(CoordinatorLayout parent, View header, int newOffset) {
        header.offsetTopAndBottom(newOffset - offset);
        offset = newOffset;
    }
}
