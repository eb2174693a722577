/*
 * Turns a User into a page of posts for the captured explore tag and cursor, requesting Media
 * content, and on success records into the shared result reference through ResultHolder. The
 * RxJava Function entry casts its argument to User and delegates to invoke, so both entry points
 * give the same source.
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.model.User
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class ExploreTagPostsMapper
constructor(
  private val tagId: Int, private val owner: PostUseCase, private val cursor: Int?, private val result: Ref.ObjectRef<Int?>) :
  Lambda<Any>(1), Function1<User, Any>,
    io.reactivex.functions.Function<Any?, dv.a0_2<Any?>> {
    // flatMap steps of PostUseCase: the page source that invoke gives.
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): dv.a0_2<Any?> = invoke(t as User) as dv.a0_2<Any?>


  override fun invoke(it: User): Any =
    SingleDoOnSuccess(owner.lifeStyleRepository.fetchPostsByExploreTag(tagId, cursor, MessageContentFilter.Media.symbols), MapperAdapter<Any, Unit>(26, ResultHolder(result)))
}
