package functions

/** Shrunk name of RxJava 2's Action: a task that runs once, as doFinally or doOnComplete. */
typealias Task = io.reactivex.functions.Action
