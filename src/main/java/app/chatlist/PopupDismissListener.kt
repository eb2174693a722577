/*
 * When the popup closes and isPopupPendingShow is set, as RequestGuidePopupLambda does before
 * showing its guide, turns the view model's enabled flag off and refreshes the stranger
 * repository.
 */
package app.chatlist

import chatlist.ChatListFragment

import android.widget.PopupWindow

internal class PopupDismissListener(private val fragment: ChatListFragment) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        if (fragment.isPopupPendingShow) {
            fragment.viewModel.enabled.value = false
            fragment.viewModel.strangerUseCase.repository.refresh()
        }
    }
}
