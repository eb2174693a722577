package reactive

/** Shrunk name of RxJava 2's Consumer, as the click dispatchers implement it. */
typealias Consumer2<T> = io.reactivex.functions.Consumer<T>
