/*
 * Picks the first address marked default from a loaded list and hands it to profileLive through i;
 * a list without one, or an empty list, leaves profileLive untouched.
 */
package app.page.binding

import androidx.lifecycle.i
import app.log.Logger2
import app.location.AddressProfile

class AddressListHandler(val viewModel: ProfileAddressViewModel) : (List<AddressProfile>) -> Unit {
    override fun invoke(list: List<AddressProfile>) {
        list.firstOrNull { it.isDefault }?.let { viewModel.profileLive.i(it) }
        Logger2.verbose("address- list:${list.firstOrNull()}")
    }
}
