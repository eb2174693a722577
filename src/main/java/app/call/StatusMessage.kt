/*
 * Base for call status texts; subclasses may override getStringRes to pick another resource.
 */
package app.call

import androidx.annotation.StringRes

abstract class StatusMessage(@StringRes private val stringRes: Int) {
    @StringRes
    open fun getStringRes(): Int {
        return stringRes
    }
}
