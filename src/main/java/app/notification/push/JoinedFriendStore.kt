package app.notification.push

import app.chat2.MessageUseCase
import app.model.Contact
import app.model.ValueCode
import io.reactivex.Completable
import java.util.Date

/**
 * Stores a phone contact who has just joined as a contact of the user: imported from the phone
 * book, not yet a friend (so it is offered among the recommended friends).
 */
fun MessageUseCase.saveJoinedFriend(userId: Int, nickname: String, avatarUrl: String, phone: String): Completable =
    Completable.fromAction {
        val now = Date()
        chatRepository.saveContact(
            Contact(userId, 0, 1, 0, now, now, phone, nickname, avatarUrl, 0, null, ValueCode.SecondValueCode)
        )
    }
