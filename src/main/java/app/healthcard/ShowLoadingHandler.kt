/*
 * Sets the dismiss flag true on each c_2 event, from the main thread only.
 */
package app.healthcard

import gv.c_2

class ShowLoadingHandler(private val viewModel: HealthCardDetailViewModel) : (c_2) -> Unit {
    override fun invoke(event: c_2) {
        viewModel.dismissLoadingLiveData.value = true
    }

}
