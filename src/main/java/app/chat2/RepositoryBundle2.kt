/*
 * Groups the voucher, user and session services into one value that can be passed around together.
 */
package app.chat2

import app.repository.SessionApi
import app.repository.UserService
import app.repository.VoucherService

class RepositoryBundle2(
    val voucherRepository: VoucherService,
    val userRepository: UserService,
    val systemRepository: SessionApi
)
