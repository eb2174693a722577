/*
 * Builds a SplashViewModel from two dependencies resolved from the Koin scope, a ChatInteractor
 * and then a FileTransferUseCase, in the constructor's order.
 */
package app.di2

import app.chat2.ChatInteractor
import app.chat2.FileTransferUseCase
import app.splash.SplashViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object ChatRoomViewModelDefinition : Lambda<SplashViewModel>(2), Function2<Scope, a_2, SplashViewModel> {
    override fun invoke(scope: Scope, params: a_2): SplashViewModel {
        return SplashViewModel(scope.get<ChatInteractor>(), scope.get<FileTransferUseCase>(), )
    }
}
