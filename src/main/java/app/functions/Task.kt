package app.functions

/** Shrunk name of RxJava 2's Action (one `run`), as the share screen's loading step implements it. */
typealias Task = io.reactivex.functions.Action
