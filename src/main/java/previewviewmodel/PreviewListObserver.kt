package previewviewmodel

import preview.PendingMessage

/**
 * Updates the preview list LiveData when message image data changes.
 */
class PreviewListObserver(
    private val viewModel: PreviewViewModel,
) : (List<PendingMessage>) -> Unit {
    /**
     * setValue requires the main thread, unlike the postValue used in the mapper.
     */
    override fun invoke(images: List<PendingMessage>) {
        viewModel.mutableImages.value = images
    }
}
