/*
 * Holds a PushTaskUseCase and a MessageService; PushTaskErrorHandler reaches the use case's retry
 * repository through this view model.
 */
package app.pushtask

import app.base.BaseViewModel
import app.chat2.PushTaskUseCase
import app.repository.MessageService

class PushTaskViewModel(
    val pushTaskUseCase: PushTaskUseCase,
    val logRepository: MessageService
) : BaseViewModel()
