// Stand-in for Material's calendar: p0 is the selector shown (1 days, 2 years), I sets it.
package com.google.android.material.datepicker;

public class j_2 {
    public int p0;

    public void I(int selector) {
        p0 = selector;
    }
}
