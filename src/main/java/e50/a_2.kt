package e50

/** Shrunk name of RxJava 2's Publisher. */
typealias a_2<T> = org.reactivestreams.Publisher<T>
