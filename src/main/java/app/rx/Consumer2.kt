package app.rx

/** An RxJava 2 consumer of any item (a click, a result), for handlers that ignore its type. */
typealias Consumer2 = io.reactivex.functions.Consumer<Any?>
