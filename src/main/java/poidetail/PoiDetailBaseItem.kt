/*
 * Declares an empty view model subclass with no state or behavior of its own.
 */
package poidetail

import app.base.BaseViewModel

class PoiDetailBaseItem : BaseViewModel() {

}
