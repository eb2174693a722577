package rxfunctions

/** RxJava 2 Predicate. */
typealias Filter<T> = io.reactivex.functions.Predicate<T>
