/*
 * Builds a PostUseCase from twelve scope.get() calls, each typed by the constructor parameter in
 * that position.
 */
package app.di2

import c50.f
import app.chat2.PostUseCase
import z40.a_2

object ProvideChatUseCaseBundleFactory : (f, a_2) -> PostUseCase {

    override fun invoke(scope: f, parameters: a_2): PostUseCase =
        PostUseCase(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())

}
