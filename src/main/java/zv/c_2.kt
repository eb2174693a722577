package zv

/** Shrunk name of RxJava 2's PublishProcessor (a Publisher that SingleTakeUntil can wait on). */
typealias c_2<T> = io.reactivex.processors.PublishProcessor<T>
