package app.callbacks2

/** [ConsumerDispatch2] under the name of its file, as the room's search names it. */
internal typealias ConsumerDispatchAlt<T> = ConsumerDispatch2<T>
