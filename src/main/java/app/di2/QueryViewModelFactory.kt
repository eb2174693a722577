/*
 * Creates a ScanInfoViewModel whose single dependency is the UserScanDependencies value taken from
 * the scope; the parameters argument goes unused.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import app.invoice.bindresult.ScanInfoViewModel
import app.chat2.UserScanDependencies

object QueryViewModelFactory : Lambda<ScanInfoViewModel>(2), (c50.f, z40.a_2) -> ScanInfoViewModel {
    override fun invoke(scope: c50.f, parameters: z40.a_2): ScanInfoViewModel {
        return ScanInfoViewModel(
            scope.a(null, UserScanDependencies::class, null)
        )
    }
}
