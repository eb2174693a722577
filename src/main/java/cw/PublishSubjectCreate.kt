package cw

/** `b_2<T>()` as the app's files write it: a new PublishSubject (its constructor is not public). */
fun <T : Any> b_2(): io.reactivex.subjects.PublishSubject<T> = io.reactivex.subjects.PublishSubject.create()
