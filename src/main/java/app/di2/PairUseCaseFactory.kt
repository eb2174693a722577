/*
 * Creates a CrashService from the scope's ChatInteractor and RepositoryHolder values, in that
 * constructor order, and leaves parameters unused.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import referral.CrashService
import app.chat2.ChatInteractor
import app.chat2.RepositoryHolder

object PairUseCaseFactory : Lambda<CrashService>(2), (c50.f, z40.a_2) -> CrashService {
    override fun invoke(scope: c50.f, parameters: z40.a_2): CrashService {
        return CrashService(
            scope.a(null, ChatInteractor::class, null),
            scope.a(null, RepositoryHolder::class, null)
        )
    }
}
