package ov

/**
 * Shrunk name of RxJava 2's MaybeToSingle: the Maybe's item as a Single, which fails with
 * NoSuchElementException when the Maybe completes empty (`s_2(maybe)`, no default item).
 */
typealias s_2<T> = io.reactivex.internal.operators.maybe.MaybeToSingle<T>

fun <T> s_2(source: io.reactivex.MaybeSource<T>): s_2<T> = s_2(source, null)
