package lw

/** Shrunk name of Kotlin's Pair. */
typealias h_2<A, B> = kotlin.Pair<A, B>
