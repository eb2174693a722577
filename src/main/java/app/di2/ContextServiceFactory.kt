/*
 * Creates a CertificateMenuProvider from AppPreferences and a Context, both resolved by type
 * through p1, so Context is looked up like any other dependency.
 */
package app.di2

import android.content.Context
import app.mapper.CertificateMenuProvider
import app.preference.AppPreferences

internal object ContextServiceFactory : Function2<c50.f, z40.a_2, CertificateMenuProvider> {
    override fun invoke(
        p1: c50.f,
        p2: z40.a_2,
    ): CertificateMenuProvider {
        return CertificateMenuProvider(
            appPreferences = p1.get<AppPreferences>(),
            context = p1.get<Context>(),
        )
    }
}
