/*
 * Creates a SettingViewModel from the ChatInteractor, PhoneNumberMasker and ThemeProvider values
 * the scope supplies; parameters is ignored.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import app.setting.listener.SettingViewModel
import app.chat2.ChatInteractor
import app.chat2.PhoneNumberMasker
import app.chat2.ThemeProvider

object ChatListViewModelFactory : Lambda<SettingViewModel>(2), (c50.f, z40.a_2) -> SettingViewModel {
    override fun invoke(scope: c50.f, parameters: z40.a_2): SettingViewModel {
        // Each call builds a new view model, and whether one is kept is up to whoever calls
        // invoke.
        return SettingViewModel(
            scope.a(null, ChatInteractor::class, null),
            scope.a(null, PhoneNumberMasker::class, null),
            scope.a(null, ThemeProvider::class, null)
        )
    }
}
