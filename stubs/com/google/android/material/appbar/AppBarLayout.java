package com.google.android.material.appbar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;

/** Stands in for Material's AppBarLayout: lift-on-scroll, setLiftedState, shouldLift. */
public class AppBarLayout extends LinearLayout {
    public boolean liftOnScroll;
    public boolean lifted;

    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * Only swaps the flag, unlike Material, which also refreshes the drawable state and ignores
     * the change while lift is forced.
     */
    public boolean setLiftedState(boolean lifted) {
        boolean changed = this.lifted != lifted;
        this.lifted = lifted;
        return changed;
    }

    public boolean shouldLift(View scrollingChild) {
        return scrollingChild != null && (scrollingChild.canScrollVertically(-1) || scrollingChild.getScrollY() > 0);
    }

    /** Stands in for AppBarLayout.BaseBehavior: snapToChildIfNeeded, findFirstScrollingChild. */
    public static class BaseBehavior<T extends AppBarLayout> extends app.behavior.ScrollingHeaderBehavior<T> {
        /** Snapping applies only to children with snap scroll flags, which the stand-in has none of. */
        public void snapToChildIfNeeded(CoordinatorLayout parent, AppBarLayout appBar) {
        }

        /**
         * Material also accepts list views as the scrolling child.
         */
        public static View findFirstScrollingChild(CoordinatorLayout parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof NestedScrollingChild || child instanceof ScrollView) {
                    return child;
                }
            }
            return null;
        }
    }
}
