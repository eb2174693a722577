package app.call.ui

import android.content.Intent
import app.action.addToViewModelComposite
import app.model.CreateChannel
import app.shop.myvoucher.RedeemBottomSheet
import id.co.velrotro.app.page.main.contact.ContactFragment
import id.co.velrotro.app.page.newchat.groupcheck.view.NewGroupCheckActivity
import id.co.velrotro.app.page.searchcontact.db.SearchContactActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import ui.chatgroup.ChatLoadHandler
import ui.chatgroup.NewGroupViewModel

/**
 * Click handlers of several screens, picked by [kind]; each kind expects its own [target] class and
 * a mismatched target throws ClassCastException. The clicked value itself is not read.
 */
class ActionDispatcher(private val kind: Int, private val target: Any) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            4 -> {
                // The contact tab's search bar opens the search among contacts and groups.
                val fragment = target as ContactFragment
                fragment.activity?.let { it.startActivity(Intent(it, SearchContactActivity::class.java)) }
            }
            19 -> {
                // Creates the group with the typed name, the chosen avatar (the cropped photo uploaded
                // first, its url sent) and the picked members; the created chat goes to chatResult, which opens it.
                val activity = target as NewGroupCheckActivity
                val viewModel = activity.getMainViewModel() as NewGroupViewModel
                val name = activity.binding.editGroupName.text.toString()
                val useCase = viewModel.chatUseCase
                val avatar = if (activity.photoPath.isEmpty()) io.reactivex.Single.just(listOf(""))
                    else useCase.transferRepository.readCacheItems(listOf(java.io.File(activity.photoPath)), null)
                avatar.flatMap { urls -> useCase.chatRepository.createGroup(name, urls.first(), activity.contacts.map { it.userId }) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { viewModel.showLoading() }
                    .doFinally { viewModel.hideLoading() }
                    .subscribe({ ChatLoadHandler(viewModel)(it as CreateChannel) }, { viewModel.handleThrowable(it) })
                    .addToViewModelComposite(viewModel)
            }
            25 -> {
                // Redeems the shown voucher of the user; the sheet closes once isLoading is set.
                val sheet = target as RedeemBottomSheet
                val viewModel = sheet.redeemViewModel
                val useCase = viewModel.voucherUseCase
                useCase.voucherRepository
                    .useMyVoucher(useCase.userRepository.getUserId(), sheet.parentViewModel.voucherOrderDetailId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ viewModel.isLoading.value = true }, { viewModel.handleThrowable(it) })
                    .addToViewModelComposite(viewModel)
            }
            else -> throw IllegalArgumentException("No click handler of kind $kind")
        }
    }
}
