/*
 * Returns a callback that posts each flag to loadingStateData with postValue.
 */
package app.mediasave

fun ProductListViewModel.LoadingFlagObserver() = { isLoading: Boolean ->
    loadingStateData.postValue(isLoading)
}
