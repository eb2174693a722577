package cw

/** Shrunk name of RxJava 2's PublishSubject. */
typealias b_2<T> = io.reactivex.subjects.PublishSubject<T>
