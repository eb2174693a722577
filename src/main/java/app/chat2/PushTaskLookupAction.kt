/*
 * Fetches device info from push tasks for chatId and each emitted user's id.
 */
package app.chat2

import app.model.User

internal class PushTaskLookupAction(
    val pushTaskUseCase: PushTaskUseCase,
    val chatId: Int
) : Function1<User, Any> {
    override fun invoke(it: User) = pushTaskUseCase.pushTaskRepository.fetchDeviceInfo(
        chatId,
        it.id
    )

}
