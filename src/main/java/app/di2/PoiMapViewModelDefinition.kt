/*
 * Builds a PoiMapViewModel from a PostUseCase, a FileTransferUseCase and a ThemeProvider resolved
 * from the Koin scope, and ignores the passed parameters. The definition is internal to its
 * module.
 */
package app.di2

import app.chat2.FileTransferUseCase
import app.chat2.PostUseCase
import app.chat2.ThemeProvider
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

internal object PoiMapViewModelDefinition : Lambda<PoiMapViewModel>(2), Function2<Scope, a_2, PoiMapViewModel> {
    override fun invoke(scope: Scope, params: a_2): PoiMapViewModel {
        return PoiMapViewModel(scope.get<PostUseCase>(), scope.get<FileTransferUseCase>(), scope.get<ThemeProvider>())
    }
}
