/*
 * Wraps one lambda as an RxJava Function and checks its result against the type chosen by the
 * index. The index only picks the cast, so several indices share a type, such as 0 and 1 or the
 * many List cases.
 */
package app.contacts

import android.graphics.Bitmap
import app.model.CreateChannelRequest2
import app.model.InvoiceGalbeMex
import app.model.Message2
import app.model.MuteChannels
import app.lifestyle.LifeStylePostDetail
import app.lifestyle.LivingCircleInfo
import dv.a0_2
import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import org.reactivestreams.Publisher
import io.reactivex.functions.Function

// Each index adapts one mapping lambda and casts its result to that mapping's type.
class MapperDispatcher(private val caseIndex: Int, private val lambda: (Any?) -> Any?) : Function<Any?, Any?> {
    /**
     * Casts target nullable types, so a null result passes; a result of another class throws
     * ClassCastException, and generic types like List<*> are checked only by raw class.
     */
    override fun apply(t: Any): Any? = when (caseIndex) {
        0 -> lambda(t) as CreateChannelRequest2?
        1 -> lambda(t) as CreateChannelRequest2?
        2 -> lambda(t) as List<*>?
        3 -> lambda(t) as Bitmap?
        4 -> lambda(t) as List<*>?
        5 -> lambda(t) as String?
        6 -> lambda(t) as Iterable<*>?
        7 -> lambda(t) as Pair<*, *>?
        8 -> lambda(t) as Publisher<*>?
        9 -> lambda(t) as List<*>?
        10 -> lambda(t) as List<*>?
        11 -> lambda(t) as Message2?
        12 -> lambda(t) as List<*>?
        13 -> lambda(t) as CompletableSource?
        14 -> lambda(t) as MaybeSource<*>?
        15 -> lambda(t) as Message2?
        16 -> lambda(t) as List<*>?
        17 -> lambda(t) as MuteChannels?
        18 -> lambda(t) as List<*>?
        19 -> lambda(t) as List<*>?
        20 -> lambda(t) as Message2?
        21 -> lambda(t) as a0_2<*>?
        22 -> lambda(t) as List<*>?
        23 -> lambda(t) as List<*>?
        24 -> lambda(t) as InvoiceGalbeMex?
        25 -> lambda(t) as LifeStylePostDetail?
        26 -> lambda(t) as LivingCircleInfo?
        27 -> lambda(t) as List<*>?
        28 -> lambda(t) as List<*>?
        else -> lambda(t) as Map<*, *>?
    }
}
