/*
 * Holds one page of vouchers with paging data, and vouchers and nextPage are nullable, so callers
 * must handle absent values.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class ApiVoucherList(
    @field:JsonKey("vouchers")
    val vouchers: List<ApiVoucher>?,
    @field:JsonKey("total")
    val total: Long,
    @field:JsonKey("current_page")
    val currentPage: Int,
    @field:JsonKey("per_page")
    val perPage: Int,
    @field:JsonKey("next_page")
    val nextPage: String?
)
