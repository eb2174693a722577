package app.chat.ui

import app.chat2.MessageUseCase

/** The chat room's own use case, under the name the room's tasks call it by. */
internal val MessageUseCase.repository: MessageUseCase get() = this
