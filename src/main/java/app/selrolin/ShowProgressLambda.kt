/*
 * When a subscription begins, passes true to the view model's isLoading; the disposable is not
 * used.
 */
package app.selrolin

import androidx.lifecycle.i
import io.reactivex.rxjava3.disposables.Disposable as c_2

class ShowProgressLambda(
    private val viewModel: ReceiveSharedViewModel,
) : (c_2) -> Unit {

    override fun invoke(disposable: c_2) {
        viewModel.isLoading.i(true)
    }

}
