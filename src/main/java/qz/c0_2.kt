package qz

/** Shrunk name of kotlinx.coroutines CoroutineScope. */
typealias c0_2 = kotlinx.coroutines.CoroutineScope
