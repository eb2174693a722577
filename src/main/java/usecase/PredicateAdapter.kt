package usecase

import io.reactivex.functions.Predicate

/** Hands a Boolean Kotlin function to RxJava as a filter; [kind] only told the shrunk build's copies apart. */
class PredicateAdapter(private val kind: Int, private val function: Function1<*, Boolean>) : Predicate<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun test(value: Any): Boolean = (function as (Any) -> Boolean)(value)
}
