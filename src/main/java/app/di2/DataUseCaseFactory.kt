/*
 * Creates a CertificateUseCase from the SessionProvider value the scope yields and ignores the
 * parameters; every call produces a new instance.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import app.repository.SessionProvider
import app.chat2.CertificateUseCase

object DataUseCaseFactory : Lambda<CertificateUseCase>(2), (c50.f, z40.a_2) -> CertificateUseCase {
    override fun invoke(scope: c50.f, parameters: z40.a_2): CertificateUseCase {
        return CertificateUseCase(
            scope.a(null, SessionProvider::class, null)
        )
    }
}
