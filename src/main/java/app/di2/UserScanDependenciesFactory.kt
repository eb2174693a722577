/*
 * Builds a UserScanDependencies per invoke call from a UserService and a ScanApi, both fetched
 * through p1.a by class.
 */
package app.di2

import app.repository.UserService
import repository.ScanApi
import app.chat2.UserScanDependencies
import c50.f
import z40.a_2

/**
 * Factory for creating UserScanDependencies instances.
 */
object UserScanDependenciesFactory : Function2<f, a_2, UserScanDependencies> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): UserScanDependencies {
        // userRepository is looked up before scanRepository, and a lookup that throws stops
        // construction. ScanApi is imported from the repository package, not from app.repository.
        return UserScanDependencies(
            userRepository = p1.a(
                qualifier = null,
                clazz = UserService::class,
                parameters = null,
            ),
            scanRepository = p1.a(
                qualifier = null,
                clazz = ScanApi::class,
                parameters = null,
            ),
        )
    }
}
