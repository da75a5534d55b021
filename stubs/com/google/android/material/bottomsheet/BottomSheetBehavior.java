package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Stands in for Material's BottomSheetBehavior: only its state (setState) is used. */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public int state = 4;

    public void setState(int state) {
        this.state = state;
    }
}
