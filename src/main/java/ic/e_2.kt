package ic

/** Shrunk name of Play services' OnSuccessListener. */
typealias e_2<T> = com.google.android.gms.tasks.OnSuccessListener<T>
