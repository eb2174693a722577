package id.co.velrotro.app.data.remote.mqtt

import app.mapper.TypingRepository
import app.model.User
import app.repository.UserService
import io.reactivex.Single
import org.koin.java.KoinJavaComponent

/**
 * The MESSAGE_TYPING branch reads the signed-in user here, when the event is handled: an incoming
 * typing event is checked against it (usecase.TypingEventMapper) before it is stored.
 */
internal fun TypingRepository.getTypingEvents(): Single<User> =
    Single.fromCallable { KoinJavaComponent.get<UserService>(UserService::class.java).getUser() }
