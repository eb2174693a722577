/*
 * Dialog callback that gathers the post being composed in the activity and sends it through the
 * repository's postLifeStyle call. It collects the trimmed text, the selected location, the
 * hashtag list and either the photo paths or the selected video, chosen by whether the video
 * preview is visible. The result is observed on the main thread. Success and failure go to
 * handlers built around the view model, and the subscription is added to the view model's
 * composite.
 */
package id.co.velrotro.app.page.main.lifestyle.post

import app.lifestyle.post.ErrorHandler
import app.lifestyle.post.PostStateRunnable
import schedulers.UiSchedulers
import app.action.addToViewModelComposite
import app.action.isVisible
import app.lifestyle.detail.NavigationConsumer
import app.selection.AlertDialog2
import app.model.Contact as Hashtag

internal class PublishPostHandler(private val activity: AddLifeStylePostActivity) :
    kotlin.jvm.functions.Function1<AlertDialog2, Unit> {
    override fun invoke(dialog: AlertDialog2) {
        activity.mainViewModel.let { vm ->
            val content = activity.binding.contentEditText.text.toString().trim()
            // Photos are only sent when no video is being previewed.
            val photos = if (!activity.binding.layoutVideoPreview.isVisible())
                activity.photoAdapter.getItems().map {
                    it.file.absolutePath
                } else emptyList()
            // This uses the same visibility check as the photo list, so at most one of photos and
            // video is filled.
            val video = if (activity.binding.layoutVideoPreview.isVisible()) activity.selectedVideo else null
            val location = activity.selectedLocation
            val hashtags = activity.hashtagAdapter.getItems()
            vm.lifeStyleUseCase.lifeStyleRepository.postLifeStyle(
                video,
                location,
                content,
                photos,
                hashtags as ArrayList<Hashtag>
            )
                .observeOn(UiSchedulers.mainThread())
                .subscribe(PostStateRunnable(vm, 1), NavigationConsumer(26, ErrorHandler(vm)))
                .addToViewModelComposite(vm)
        }
    }
}
