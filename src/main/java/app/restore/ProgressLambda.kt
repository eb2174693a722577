/*
 * Forwards each restore progress value to progressLiveData with postValue, so it may be called
 * from any thread.
 */
package app.restore

import app.model.RestoreProgress

class ProgressLambda(val viewModel: RestoreViewModel) : (RestoreProgress) -> Unit {

    override fun invoke(it: RestoreProgress) {
        viewModel.progressLiveData.postValue(it)
    }
}
