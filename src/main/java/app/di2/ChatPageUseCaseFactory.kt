/*
 * Builds a ChatInteractor from eight scope.get() calls, each typed by the constructor parameter in
 * that position.
 */
package app.di2

import c50.f
import app.chat2.ChatInteractor
import z40.a_2

object ChatPageUseCaseFactory : (f, a_2) -> ChatInteractor {

    override fun invoke(scope: f, parameters: a_2): ChatInteractor =
        ChatInteractor(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())

}
