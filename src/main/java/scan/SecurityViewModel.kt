/*
 * View model holding a crypto store and a single results holder of formatted values, reachable as
 * both mutableResults and results.
 */
package scan

import app.repository.CryptoStore

import app.base.BaseViewModel

import app.view.ViewFormattedValue

import androidx.lifecycle.b0_2

class SecurityViewModel(val securityRepository: CryptoStore) : BaseViewModel() {
    val mutableResults = b0_2<List<ViewFormattedValue>>()
    val results: b0_2<List<ViewFormattedValue>> = mutableResults
}
