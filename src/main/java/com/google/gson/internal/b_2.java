package com.google.gson.internal;

/**
 * The app's own static helpers under a shrunk name (not Gson's). The Room calls that went through
 * it are DBUtil's now; what is left is the marker of a value not computed yet.
 */
public final class b_2 {
    /** Stands in a lazy holder until its value is first computed; never equal to a real value. */
    public static final Object W0 = new Object();

    private b_2() {
    }
}
