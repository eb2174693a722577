/*
 * Wraps one untyped lambda so it can serve as either an RxJava Function or a Predicate. apply
 * calls the lambda and casts its result to the type its kind selects, so a result of the wrong
 * type fails with ClassCastException right there, not further downstream. Every cast target is
 * nullable, so a null result always passes.
 */
package recorder

import app.lifestyle.LifeStylePostDetail
import app.model.CreateChannelRequest2
import dv.a0_2
import androidx.paging.PagingSource
import org.reactivestreams.Publisher
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function
import io.reactivex.CompletableSource

class LambdaFunction(
  private val kind: Int,
  private val fn: (Any?) -> Any?
) : Function<Any?, Any?>, Predicate<Any?> {
  override fun apply(value: Any): Any? = when (kind) {
    // No branch exists for kind 2, so kind 2 and any kind above 28 fall to the Publisher cast.
    0 -> fn(value) as Int?
    1 -> fn(value) as PagingSource.LoadResult<*, *>?
    3 -> fn(value) as RecordingResult?
    4 -> fn(value) as kotlin.Result<*>?
    5 -> fn(value) as a0_2<*>?
    6 -> fn(value) as List<*>?
    7 -> fn(value) as List<*>?
    8 -> fn(value) as Pair<*, *>?
    9 -> fn(value) as Pair<*, *>?
    10 -> fn(value) as List<*>?
    11 -> fn(value) as List<*>?
    12 -> fn(value) as LifeStylePostDetail?
    13 -> fn(value) as a0_2<*>?
    14 -> fn(value) as List<*>?
    15 -> fn(value) as ArrayList<*>?
    16 -> fn(value) as CompletableSource?
    17 -> fn(value) as List<*>?
    18 -> fn(value) as List<*>?
    19 -> fn(value) as List<*>?
    20 -> fn(value) as a0_2<*>?
    21 -> fn(value) as List<*>?
    22 -> fn(value) as CreateChannelRequest2?
    23 -> fn(value) as Boolean?
    24 -> fn(value) as a0_2<*>?
    25 -> fn(value) as List<*>?
    26 -> fn(value) as String?
    27 -> fn(value) as CompletableSource?
    // Kind 28's result type (bu.a_2) is declared nowhere, so it is passed on unchecked.
    28 -> fn(value)
    else -> fn(value) as Publisher<*>?
  }

  override fun test(t: Any): Boolean {
    // A null or non-Boolean result throws instead of being treated as false.
    return fn(t) as Boolean
  }
}
