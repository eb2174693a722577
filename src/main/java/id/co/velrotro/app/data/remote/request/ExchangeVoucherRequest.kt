/*
 * Holds a Long amount and the integer id of the user.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class ExchangeVoucherRequest(
    @field:c_2("amount")
    val amount: Long,

    @field:c_2("user_id")
    val userId: Int
)
