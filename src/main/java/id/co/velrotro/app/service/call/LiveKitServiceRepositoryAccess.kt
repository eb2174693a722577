/*
 * Five small getters, one per dependency the call service needs: the repository holder, message
 * use case, call interactor, user-info use case and chat-info tracker. Each one holds the
 * ComponentCallbacks it was given. On every invoke it asks the scope from KoinGetter.getScope for
 * an instance of its type. Nothing is cached in the getter, and the lookup waits until the value
 * is used, so the scope only has to be ready at that point.
 */
package id.co.velrotro.app.service.call

import ab.KoinGetter
import android.content.ComponentCallbacks
import app.analytics2.ChatInfoTracker
import app.chat2.CallInteractor
import app.chat2.MessageUseCase
import app.chat2.RepositoryHolder
import usecase.UserInfoUseCase

internal class LiveKitServiceRepositoryAccess(
    private val callbacks: ComponentCallbacks
) : () -> RepositoryHolder {
    override fun invoke(): RepositoryHolder {
        // The same lookup shape, with two null arguments, repeats in each class below, changing
        // only the requested type.
        return KoinGetter.getScope(callbacks).get(null, RepositoryHolder::class, null)
    }
}

internal class LiveKitServiceMessageUseCaseAccess(
    private val callbacks: ComponentCallbacks
) : () -> MessageUseCase {
    override fun invoke(): MessageUseCase {
        return KoinGetter.getScope(callbacks).get(null, MessageUseCase::class, null)
    }
}

internal class LiveKitServiceCallInteractorAccess(
    private val callbacks: ComponentCallbacks
) : () -> CallInteractor {
    override fun invoke(): CallInteractor {
        return KoinGetter.getScope(callbacks).get(null, CallInteractor::class, null)
    }
}

internal class LiveKitServiceUserInfoAccess(
    private val callbacks: ComponentCallbacks
) : () -> UserInfoUseCase {
    override fun invoke(): UserInfoUseCase {
        return KoinGetter.getScope(callbacks).get(null, UserInfoUseCase::class, null)
    }
}

internal class LiveKitServiceChatInfoTrackerAccess(
    private val callbacks: ComponentCallbacks
) : () -> ChatInfoTracker {
    override fun invoke(): ChatInfoTracker {
        return KoinGetter.getScope(callbacks).get(null, ChatInfoTracker::class, null)
    }
}
