/*
 * Declares how the option list reports row taps and changed choices.
 */
package app.location.option

import app.lifestyle.Choice

interface LocationOptionCallback {
    fun onItemSelected(item: PoiOption)
    fun onOptionChanged(attributeKey: String, checkedValue: Choice?)
}
