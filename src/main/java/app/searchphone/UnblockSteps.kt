package app.searchphone

import app.chat2.ContactInfoUseCase
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/** Unblocks the user [userId]; completes once the server has done it. */
fun ContactInfoUseCase.unblockContact(userId: Int): Completable = userRepository.unblockUser(userId)

// Completable's members under the shrunk names the unblock confirmation calls.
internal fun Completable.k(scheduler: Scheduler): Completable = observeOn(scheduler)

internal fun Completable.i(onSubscribe: (Disposable) -> Unit): Completable = doOnSubscribe { onSubscribe(it) }

internal fun Completable.m(onComplete: () -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onComplete() }, { onError(it) })
