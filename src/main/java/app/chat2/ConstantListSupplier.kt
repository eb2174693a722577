/*
 * Discards its input list and always returns the list given at construction.
 */
package app.chat2

class ConstantListSupplier(private val values: List<Int>) : (List<Any>) -> List<Int> {
    override fun invoke(it: List<Any>) = values
}
