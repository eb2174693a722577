/*
 * Wraps one lambda as an RxJava Function, an RxJava Predicate and a Play services success
 * listener, so the same callback can go wherever any of the three is expected. The kind number
 * passed at construction picks the type that apply casts the lambda's result to. onSuccess ignores
 * the kind and drops the result.
 */
package app.action

import android.net.Uri
import app.mapper.SortData
import app.model.CreateChannelRequest2
import java.util.ArrayList
import androidx.paging.PagingData
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.ObservableSource
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function

internal class ActionMapper(
    private val kind: Int,
    private val action: (Any?) -> Any?,
): Function<Any?, Any?>, Predicate<Any?>, OnSuccessListener<Any?> {

    override fun onSuccess(value: Any?) {
        action(value)
    }

    /**
     * Each branch only casts, so a result of another type throws ClassCastException. Kinds 13 and
     * 15, and any kind above 28, fall to the Boolean cast.
     */
    override fun apply(t: Any): Any? {
        return when (kind) {
            0 -> action(t) as Result<*>?
            1 -> action(t) as PagingData<*>?
            2 -> action(t) as String?
            3 -> action(t) as CharSequence?
            4 -> action(t) as List<*>?
            5 -> action(t) as List<*>?
            6 -> action(t) as ArrayList<*>?
            7 -> action(t) as List<*>?
            8 -> action(t) as ObservableSource<*>?
            9 -> action(t) as List<*>?
            10 -> action(t) as dv.a0_2<*>?
            11 -> action(t) as List<*>?
            12 -> action(t) as dv.a0_2<*>?
            14 -> action(t) as Uri?
            16 -> action(t) as ObservableSource<*>?
            17 -> action(t) as List<*>?
            18 -> action(t) as List<*>?
            19 -> action(t) as List<*>?
            20 -> action(t) as List<*>?
            21 -> action(t) as CreateChannelRequest2?
            22 -> action(t) as List<*>?
            23 -> action(t) as List<*>?
            24 -> action(t) as List<*>?
            25 -> action(t) as List<*>?
            26 -> action(t) as List<*>?
            27 -> action(t) as SortData<*>?
            28 -> action(t) as List<*>?
            else -> action(t) as Boolean?
        }
    }

    /**
     * Casts to a non-null Boolean, so a null result throws instead of filtering the item out.
     */
    override fun test(t: Any): Boolean {
        return action(t) as Boolean
    }
}
