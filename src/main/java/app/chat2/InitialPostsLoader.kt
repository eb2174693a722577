package app.chat2

import io.reactivex.SingleSource
import kotlin.jvm.internal.Ref

/** Loads the first page of the lifestyle feed, from the post the holder names (none: the newest). */
class InitialPostsLoader(private val owner: PostUseCase) : io.reactivex.functions.Function<Ref.ObjectRef<Int?>, SingleSource<*>> {
    override fun apply(last: Ref.ObjectRef<Int?>): SingleSource<*> = owner.loadChannelMessages(last.element, null)
}
