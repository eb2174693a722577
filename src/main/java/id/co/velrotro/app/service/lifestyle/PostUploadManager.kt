package id.co.velrotro.app.service.lifestyle

import app.chat2.PostUseCase
import app.lifestyle.MediaRequest
import app.lifestyle.MediaType
import app.repository.SettingsStore
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.io.File
import kotlin.math.roundToInt

/** A post's file sent to the media store, and the address it got there. */
class UploadedFile(val file: File, val type: MediaType, val url: String)

/** A post's media entry: its file and the request entry that names it. */
class MediaPack(val file: File, val request: MediaRequest)

/** Sends a post's photos and video to the media store before the post is published. */
class PostUploadManager(private val useCase: PostUseCase) {

    val dataRepository: SettingsStore get() = useCase.dataRepository

    /** Sends one photo. */
    fun uploadImage(file: File): Single<UploadedFile> =
        useCase.transferRepository.readCacheItems(listOf(file), null)
            .map { urls -> UploadedFile(file, MediaType.IMAGE, urls.first()) }

    val fileUploader: VideoUploader get() = VideoUploader(useCase)

    /** The media entries of the sent files, in their order. */
    fun createMediaPacks(uploaded: List<UploadedFile>, progress: PublishSubject<Int>): Single<List<MediaPack>> =
        Single.fromCallable { uploaded.map { MediaPack(it.file, MediaRequest(it.type, it.url)) } }

    /** Sends a post's video, telling [progress] its percentage as it goes. */
    class VideoUploader(private val useCase: PostUseCase) {
        fun uploadFile(file: File, videoSize: Any, name: String, duration: Int, progress: PublishSubject<Int>): Single<UploadedFile> {
            val ratio = PublishSubject.create<Float>()
            return useCase.transferRepository.readCacheItems(listOf(file), ratio)
                .doOnSubscribe { ratio.map { (it * 100).roundToInt() }.subscribe(progress::onNext) }
                .map { urls -> UploadedFile(file, MediaType.VIDEO, urls.first()) }
        }
    }
}

/** The stored draft is dropped once its post is published. */
fun SettingsStore.onDeletePost() = saveDraft(null)
