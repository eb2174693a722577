/*
 * Hides the delete image only when the received value is exactly 0; a null or any other value
 * keeps it visible.
 */
package app.contacts

import app.action.setVisibleOrInvisible
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity

internal class ClearButtonVisibilityHandler(private val activity: SearchContactNetworkActivity) :
  (Int?) -> Unit {

  override fun invoke(integer: Int?) {
    activity.binding.imageDelete.setVisibleOrInvisible(integer == null || integer != 0)
  }
}
