package kb

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/** Lifecycle's Transformations under their shrunk names: l is map, d is distinctUntilChanged. */
object b_2 {
    @JvmStatic
    fun <X, Y> l(source: LiveData<X>, mapper: Function<in X, out Y>): LiveData<Y> = source.map { mapper.apply(it) }

    @JvmStatic
    fun <X> d(source: LiveData<X>): LiveData<X> = source.distinctUntilChanged()
}
