/*
 * Wraps one Kotlin function so it can act as an RxJava Function, an RxJava Predicate and a Play
 * Services OnSuccessListener. Every callback forwards its argument to that same function. The kind
 * value only chooses which type cast apply puts on the function's result.
 */
package app.base

import android.text.SpannableString
import app.lifestyle.LifeStylePostDetail
import app.model.CreateChannelRequest2
import com.google.android.gms.tasks.OnSuccessListener
import org.reactivestreams.Publisher
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function

internal class LambdaAdapter(
    val kind: Int,
    val function: Function1<Any?, Any?>,
) : Function<Any?, Any?>,
    OnSuccessListener<Any?>,
    Predicate<Any?> {
    /**
     * The function's return value is discarded.
     */
    override fun onSuccess(p0: Any?) {
        this.function.invoke(p0)
    }

    /**
     * Each branch returns the function's result unchanged, but the cast throws if a non-null
     * result is not of the listed type. Null passes all of these nullable casts. Generic casts
     * such as List<*> check only the raw type. Kinds with no branch, such as 3 or 15, fall through
     * to the List cast.
     */
    override fun apply(p0: Any): Any? = when (this.kind) {
        0 -> this.function.invoke(p0) as Boolean?

        18 -> this.function.invoke(p0) as List<*>?

        1 -> this.function.invoke(p0) as Boolean?

        22 -> this.function.invoke(p0) as Publisher<*>?

        26 -> this.function.invoke(p0) as Publisher<*>?

        13 -> this.function.invoke(p0) as dv.a0_2<*>?

        21 -> this.function.invoke(p0) as String?

        27 -> this.function.invoke(p0) as dv.a0_2<*>?

        28 -> this.function.invoke(p0) as dv.a0_2<*>?

        2 -> this.function.invoke(p0) as SpannableString?

        10 -> this.function.invoke(p0) as String?

        5 -> this.function.invoke(p0) as ArrayList<*>?

        4 -> this.function.invoke(p0) as List<*>?

        25 -> this.function.invoke(p0) as List<*>?

        17 -> this.function.invoke(p0) as List<*>?

        20 -> this.function.invoke(p0) as ArrayList<*>?

        16 -> this.function.invoke(p0) as List<*>?

        24 -> this.function.invoke(p0) as List<*>?

        14 -> this.function.invoke(p0) as List<*>?

        19 -> this.function.invoke(p0) as List<*>?

        6 -> this.function.invoke(p0) as CreateChannelRequest2?

        23 -> this.function.invoke(p0) as CreateChannelRequest2?

        7 -> this.function.invoke(p0) as Long?

        9 -> this.function.invoke(p0) as Map<*, *>?

        12 -> this.function.invoke(p0) as LifeStylePostDetail?

        8 -> this.function.invoke(p0) as Result<*>?

        11 -> this.function.invoke(p0) as Pair<*, *>?

        else -> this.function.invoke(p0) as List<*>?
    }

    /**
     * The cast is non-null, so a null or non-Boolean result throws instead of counting as false.
     */
    override fun test(p0: Any): Boolean = this.function.invoke(p0) as Boolean
}
