/*
 * Groups the point and user services so that one reference carries both.
 */
package app.chat2

import app.repository.PointService
import app.repository.UserService

class PointAndUserHolder(
    val pointRepository: PointService,
    val userRepository: UserService
)
