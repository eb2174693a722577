package livedata

import androidx.lifecycle.Observer

/** A Kotlin function as a LiveData observer; kind tells which call site made it. */
class ObserverAdapter<T : Any>(val kind: Int, private val function: (T) -> Any?) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
