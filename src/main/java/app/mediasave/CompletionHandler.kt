/*
 * Returns a callback that ignores its gv.c_2 argument and calls showLoading.
 */
package app.mediasave

fun ProductListViewModel.CompletionHandler() = { _: gv.c_2 ->
    showLoading()
}
