package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

/** LiveData derived from other LiveData, for the screens and view models that observe it. */
object LiveDataConverter {

    /** The values of [source], each one only when it differs from the one before. */
    @JvmStatic
    fun <T> convert(source: LiveData<T>): LiveData<T> = source.distinctUntilChanged()

    @JvmStatic
    fun <T> distinctUntilChanged(source: LiveData<T>): LiveData<T> = source.distinctUntilChanged()

    /** [source] handed out read-only. */
    @JvmStatic
    fun <T> toLiveData(source: LiveData<T>): LiveData<T> = source

    @JvmStatic
    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)

    @JvmStatic
    fun <X, Y> switchMap(source: LiveData<X>, transform: (X) -> LiveData<Y>?): LiveData<Y> = source.switchMap(transform)
}
