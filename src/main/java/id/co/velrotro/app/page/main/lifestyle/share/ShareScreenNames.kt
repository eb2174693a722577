package id.co.velrotro.app.page.main.lifestyle.share

import app.binding.ChatViewBinding

// The share screen's views by the ids it looked them up with (the binding's constructor order).
internal val ChatViewBinding.viewUnderLine get() = divider
internal val ChatViewBinding.textNoResult get() = emptyText
internal val ChatViewBinding.editSearch get() = messageInput
internal val ChatViewBinding.imageBack get() = attachButton
internal val ChatViewBinding.imageDelete get() = emojiButton
internal val ChatViewBinding.textSelectedCount get() = titleText
internal val ChatViewBinding.recyclerViewChannel get() = messageList
internal val ChatViewBinding.recyclerViewSelected get() = searchList
internal val ChatViewBinding.buttonShare get() = fab
