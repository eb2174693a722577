/*
 * Creates a RepositoryBundle2 from a VoucherService, a UserService and a SessionApi, each looked
 * up by type through p1, in the order of the argument list.
 */
package app.di2

import app.chat2.RepositoryBundle2
import app.repository.SessionApi
import app.repository.UserService
import app.repository.VoucherService

internal object GroupUseCaseFactory : Function2<c50.f, z40.a_2, RepositoryBundle2> {
    override fun invoke(p1: c50.f, p2: z40.a_2): RepositoryBundle2 {
        return RepositoryBundle2(
            voucherRepository = p1.get<VoucherService>(),
            userRepository = p1.get<UserService>(),
            systemRepository = p1.get<SessionApi>(),
        )
    }
}
