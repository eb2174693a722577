package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

/** The values of this LiveData as a state: each one only when it differs from the one before. */
fun <T> LiveData<T>.observeAsState(): LiveData<T> = distinctUntilChanged()

/** Observes with a handler object of function type (such as the screens' *Handler classes). */
fun <T> LiveData<T>.observe(owner: LifecycleOwner, handler: (T) -> Unit) = observe(owner) { handler(it) }
