package com.google.android.material.datepicker;

/** Stands in for a Material date-picker click target; the stand-in has no calendar to act on. */
public class COR_2 {
    public void YJMde() {
    }
}
