package app.mapper

import io.reactivex.Flowable

/**
 * Emits the loaded channels one by one, so each gets its own step.
 */
object ChannelsPublisherMapper : (Any) -> Flowable<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any): Flowable<Any> = Flowable.fromIterable(list as List<Any>)
}
