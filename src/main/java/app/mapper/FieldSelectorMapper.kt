/*
 * Reduces a ValueHolder to the string held in its value property.
 */
package app.mapper

import holder.ValueHolder

object FieldSelectorMapper : (ValueHolder) -> kotlin.String {
    override fun invoke(holder: ValueHolder): kotlin.String = holder.value
}
