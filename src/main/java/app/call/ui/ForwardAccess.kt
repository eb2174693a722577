package app.call.ui

import app.chat.room.ListViewModel
import app.chat2.MessageUseCase
import app.model.User
import app.repository.UserService

// The forward click (ClickDispatcher kind 5) reads the forward screen's stores under these names.
internal val ListViewModel.messageRepository get() = transactionController
internal val MessageUseCase.userSession get() = userRepository

/** The signed-in user; throws when there is none. */
internal fun UserService.getCurrentUser(): User = getUser()
