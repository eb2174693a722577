package lw

/** Shrunk name of Kotlin's Result. */
typealias i_2<T> = kotlin.Result<T>
