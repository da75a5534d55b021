package com.google.android.material.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Stands in for Material's SwipeDismissBehavior: only its drag helper is used. */
public class SwipeDismissBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public androidx.customview.widget.ViewDragHelper viewDragHelper;
}
