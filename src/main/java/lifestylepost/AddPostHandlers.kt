package lifestylepost

import android.view.View
import app.chat.search.HashtagSearchStore.HashtagSearchHelper
import app.chat2.MediaProcessor
import app.chat2.PostUseCase
import app.log.Logger2
import app.model.ValidResult
import app.repository.ExploreService
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import io.reactivex.functions.Function
import ly.img.android.lannovo.backend.model.EditorSDKResult
import media.MediaSource

// The post composer's handlers, and the names under which it reaches its use case and results.

/** A tap outside the hashtag suggestions closes them. */
class ForegroundClickHandler(private val activity: AddLifeStylePostActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        HashtagSearchHelper.reset(activity.viewModel)
    }
}

/** A failed hashtag search clears the suggestions and leaves a log line. */
class HashtagSearchErrorHandler(private val activity: AddLifeStylePostActivity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        HashtagSearchHelper.reset(activity.viewModel)
        Logger2.error(e, e.message)
    }
}

/** Reads the media checker's output as one result per medium. */
object ValidationResultMapper : Function<MutableList<Any?>, List<Result<ValidResult>>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(results: MutableList<Any?>) = results.map { it as Result<ValidResult> }
}

/** Once the post is handed to the upload service, the composer closes. */
class UploadStartedHandler(private val activity: AddLifeStylePostActivity) : (Boolean) -> Unit {
    override fun invoke(uploading: Boolean) {
        if (uploading) activity.finish()
    }
}

val PostUseCase.repository get() = lifeStyleRepository

/** The saved draft of the post composer, or null when there is none. */
fun ExploreService.getDraft() = getExploreConfig()

/** Whether a post may be shared: it needs at least one of photos, mentions, text, a video or a place. */
fun PostUseCase.hasFilter(photoCount: Int, mentionCount: Int, content: String, hasVideo: Boolean, hasLocation: Boolean) =
    PostUseCase.hasFilter(photoCount, mentionCount, content, hasVideo, hasLocation)

fun MediaProcessor.validate(media: List<MediaSource>) = processMedia(media)

val EditorSDKResult.resultStatus
    get() = intent.getSerializableExtra(resultStatusKey.id) as? EditorSDKResult.ResultStatus
