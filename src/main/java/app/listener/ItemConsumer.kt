package app.listener

/** Takes one tapped item of a list (a mention, a hashtag) and acts on it. */
fun interface ItemConsumer<T> {
    fun accept(item: T)
}
