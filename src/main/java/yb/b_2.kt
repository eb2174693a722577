package yb

/** Shrunk name of Play services' LocationCallback. */
typealias b_2 = com.google.android.gms.location.LocationCallback
