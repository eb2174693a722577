package cw

/** Shrunk name of RxJava 2's BehaviorSubject. */
typealias a_2<T> = io.reactivex.subjects.BehaviorSubject<T>
