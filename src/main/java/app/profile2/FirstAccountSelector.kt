/*
 * Posts the first address marked as default to accountLiveData. If no address is marked as
 * default, nothing is posted.
 */
package app.profile2

import app.location.AddressProfile

internal class FirstAccountSelector(
    private val viewModel: SettingProfileViewModel
) : (List<AddressProfile>) -> Unit {
    override fun invoke(accounts: List<AddressProfile>) {
        val defaultAccount = accounts.firstOrNull { it.isDefault }
        defaultAccount?.let {
            // postValue lets this run off the main thread.
            viewModel.accountLiveData.postValue(it)
        }
    }
}
