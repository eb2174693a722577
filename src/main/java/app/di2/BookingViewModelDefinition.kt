/*
 * Builds a ShareContactViewModel from the ChatInteractor that the Koin scope resolves. The passed
 * parameters are not read.
 */
package app.di2

import app.chat2.ChatInteractor
import sharecontact.ShareContactViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object BookingViewModelDefinition : Lambda<ShareContactViewModel>(2), Function2<Scope, a_2, ShareContactViewModel> {
    override fun invoke(scope: Scope, params: a_2): ShareContactViewModel {
        return ShareContactViewModel(scope.get<ChatInteractor>())
    }
}
