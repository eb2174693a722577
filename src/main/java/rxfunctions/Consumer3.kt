package rxfunctions

/** RxJava 2 Function from T to any result, as ListenerAdapter implements it. */
typealias Consumer3<T> = io.reactivex.functions.Function<T, Any>
