package androidx.lifecycle

/**
 * The observer that Transformations.switchMap adds to its mediator, under its shrunk name: each
 * value is mapped to a LiveData, which replaces the previous one as [result]'s source.
 */
@Suppress("UNCHECKED_CAST")
class v0_2(
    private val function: androidx.arch.core.util.Function<Any?, Any>,
    private val result: MediatorLiveData<*>,
) : Observer<Any?> {
    private var source: LiveData<Any?>? = null

    override fun onChanged(value: Any?) {
        val newSource = function.apply(value) as LiveData<Any?>?
        if (source === newSource) return
        val mediator = result as MediatorLiveData<Any?>
        source?.let { mediator.removeSource(it) }
        source = newSource
        newSource?.let { mediator.addSource(it) { y -> mediator.value = y } }
    }
}
