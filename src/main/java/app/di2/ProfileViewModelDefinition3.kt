/*
 * Builds a HealthCardDetailViewModel around the HealthCardLoader resolved from the Koin scope. The
 * passed parameters are not read.
 */
package app.di2

import app.healthcard.HealthCardDetailViewModel
import app.chat2.HealthCardLoader
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object ProfileViewModelDefinition3 : Lambda<HealthCardDetailViewModel>(2), Function2<Scope, a_2, HealthCardDetailViewModel> {
    override fun invoke(scope: Scope, params: a_2): HealthCardDetailViewModel {
        return HealthCardDetailViewModel(scope.get<HealthCardLoader>())
    }
}
