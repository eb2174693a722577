package functions

/** RxJava 2's shared functions (EMPTY_ACTION and the like). */
typealias Functions = io.reactivex.internal.functions.Functions
