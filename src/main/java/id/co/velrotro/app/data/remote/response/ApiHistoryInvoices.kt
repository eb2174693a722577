/*
 * Wrapper whose invoices array is exposed as historyInvoices, each an ApiHistoryInvoice.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class ApiHistoryInvoices(
    @JsonKey("invoices") val historyInvoices: List<ApiHistoryInvoice>
)
