package app.chat2

import repository.ScanApi
import app.repository.UserService

/**
 * Dependencies for user scan use case.
 *
 * @property userRepository User repository
 * @property scanRepository Scan repository
 */
class UserScanDependencies(
  val userRepository: UserService,
  val scanRepository: ScanApi
)
