/*
 * Runs a foreground service that turns a post handed over as JSON into a saved draft, with its
 * media copied into internal storage, then uploads the media, publishes the post and reports
 * progress. Clients bind through LocalBinder and observe stateSubject, which moves between
 * Processing, Fail and IdleState. Commands arrive in the "key_command" extra: ADD_POST saves the
 * draft and then calls startPosting, RETRY calls startPosting on whatever draft is stored, and
 * DELETE clears temp files and stops. pendingPost, the two subjects and the two
 * CompositeDisposables are shared by onStartCommand, startPosting and onDestroy.
 */
package id.co.velrotro.app.service.lifestyle

import app.lifestyle.action.PostAction
import referral.LifeStyleDependencies
import analytics.EventScreenTracker
import app.lifestyle.detail.eventTracker
import app.lifestyle.detail.getLinkTagFromText
import app.lifestyle.detail.linkTagParser
import app.lifestyle.detail.logEvent
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.widget.Toast
import base.BaseService
import com.google.android.gms.internal.measurement.c2_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.chat2.PostUseCase
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.feed.typeadapter.FileTypeAdapter
import id.co.velrotro.domain.model.exception.IgnoreException
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.asFlowable
import app.lifestyle.AddPost
import app.notification.notify
import app.notification.toNotification
import org.koin.android.ext.android.inject
import org.koin.core.component.get
import app.provider.FilePathProvider
import unnamed.PostFailedState
import unnamed.PostNotification
import unnamed.PostedState
import postnotification.PostingState
import app.repository.FileStorage
import app.repository.StorageLocation
import timber.log.Timber

class AddLifestylePostService : BaseService() {

    companion object {
        const val NO_FLAGS = 0
    }

    private val postManager: PostUseCase by inject()
    private val analytics: EventScreenTracker by inject()
    private val addPostUseCase: LifeStyleDependencies by inject()
    private val binder = LocalBinder()
    private val fileRepository : FileStorage by inject()
    /**
     * Built on first use; FileTypeAdapter is registered so File fields inside AddPost can be read
     * from the JSON extra.
     */
    private val gson: Gson by lazy {
        return@lazy GsonBuilder()
            .registerTypeAdapter(File::class.java, FileTypeAdapter())
            .create()
    }

    /**
     * Holds only the throttled progress subscription, so it can be cleared on failure or
     * completion without cancelling the upload.
     */
    private val progressDisposable =  CompositeDisposable()
    /**
     * Holds the draft-saving chain and the posting chain; clearing it cancels any upload in
     * flight.
     */
    private val uploadDisposable = CompositeDisposable()
    /**
     * Raw progress values from 0 to 100; as a PublishSubject it does not replay values sent before
     * the throttled subscriber attaches.
     */
    private val progressSubject = PublishSubject.create<Int>()
    /**
     * As a BehaviorSubject it hands a newly bound client the latest state at once, starting from
     * IdleState.
     */
    internal val stateSubject = BehaviorSubject.createDefault<AddPostState>(AddPostState.IdleState)


    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    private  val appConfig : FilePathProvider by inject()

    /**
     * Post being uploaded or left over from a failed attempt; the progress and result handlers in
     * startPosting read it, and it is set to null only after a successful publish.
     */
    var pendingPost : AddPost? = null

    override fun onDestroy() {
        super.onDestroy()
        uploadDisposable.dispose()
        progressDisposable.dispose()
    }

    /**
     * A draft still in the repository at construction means an earlier attempt did not finish, so
     * clients are told it failed and can offer a retry.
     */
    init {
        pendingPost = postManager.dataRepository.getDraft()
        if(pendingPost != null){
            stateSubject.onNext(AddPostState.Fail(pendingPost!!))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A missing or unknown command falls through to the else branch, which throws.
        val command = intent?.getSerializableExtra("key_command") as? PostAction

        when (command) {

            PostAction.ADD_POST -> {
                // Notification id 11 is shared with the cancel in DELETE, so the same entry is
                // replaced or removed.
                startForeground(
                    11,
                    PostNotification(PostingState).toNotification()
                )
                // The "!!" and the parse rely on ADD_POST intents carrying the post data extra.
                val postToSave: AddPost = gson.fromJson(intent!!.getStringExtra("key_lifestyle_add_post_data"),AddPost::class.java)
                // Copying runs on an io thread and blocks per file, so each image is copied in
                // turn before the draft is saved.
                Single.fromCallable {
                val compressedImages = postToSave.images.map { postImage ->

                    return@map  fileRepository.copyFile(
                        postImage,
                        StorageLocation.InternalLocation("${appConfig.basePath}/draft"),
                        null
                    ).asFlowable().singleOrError().blockingGet()

                }
                // Only the file inside the video pair is replaced; copy keeps its size and
                // duration.
                val compressedVideo = postToSave.video?.let {videoSizePair ->
                    fileRepository.copyFile(videoSizePair.file,StorageLocation.InternalLocation("${appConfig.basePath}/draft"), null).asFlowable().singleOrError().blockingGet().let { videoFile ->
                        videoSizePair.copy(file = videoFile)
                    }
                }
                val postWithCompressedFiles =postToSave.copy(images = compressedImages, video = compressedVideo)
                // startPosting reads back this stored draft, so RETRY and a later service instance
                // see the copied files rather than the originals.
                postManager.dataRepository.saveDraft(postWithCompressedFiles)
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = {
                        Timber.e(it)
                        stopForeground(true)
                        stopSelf()
                    }, onSuccess = {
                        startPosting()
                    }).addTo(uploadDisposable)
            }
            PostAction.RETRY -> {
                startForeground(
                    11,
                    PostNotification(PostingState).toNotification()
                )
                // RETRY skips saving and uploads whatever draft the repository currently holds.
                startPosting()
            }
            PostAction.DELETE -> {
                (getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager).cancel(11)
                // Clearing temp files and returning to IdleState drops the pending post, so
                // clients stop offering a retry.
                postManager.clearTempFiles()
                stateSubject.onNext(AddPostState.IdleState)
                stopSelf()
            }
            else -> throw Exception("undefined command!")
        }
        // The service is not restarted after its process is killed; the saved draft is picked up
        // by init when the service is next created.
        return START_NOT_STICKY
    }

    /**
     * Lets a bound client in the same process reach this service instance and its stateSubject
     * directly.
     */
    inner class LocalBinder : Binder() {
        val service: AddLifestylePostService get() = this@AddLifestylePostService
    }
    private fun startPosting() {

        // Both disposables are cleared first so subscriptions from an earlier attempt stop before
        // a new upload starts; on the ADD_POST path the save chain has already succeeded here.
        progressDisposable.clear()
        uploadDisposable.clear()

        // If the repository returns no draft, RxJava 2 turns the null into an error, which reaches
        // onError with pendingPost as it was before.
        Single.fromCallable<AddPost> {
            postManager.dataRepository.getDraft()
        }.doOnSuccess { postToUpload ->
            pendingPost = postToUpload
            stateSubject.onNext(
                AddPostState.Processing(
                    postToUpload,
                    0
                )
            )
        }.flatMapCompletable {
            val addPost = pendingPost!!
            val progressState = progressSubject
            // A post with neither images nor video skips uploading and publishes with an empty
            // media list.
            val uploadedMedia = if (addPost.images.isEmpty() && addPost.video == null) {
                Single.just(emptyList())
            } else {
                val imageFiles = addPost.images
                val result = addPost.video
                val uploadManager = addPostUseCase.postManager
                var progress = 0
                progressState.onNext(progress)
                // Images take precedence: the video is uploaded only when the post has no images.
                val uploads = if (imageFiles.isNotEmpty()) {
                    // the images share the first half of the progress
                    val progressPerImage = 50 / imageFiles.size
                    // Integer division drops the remainder, e.g. 3 images give 16 each, so
                    // progress ends at 48 before media packs are built; concatMap uploads one
                    // image at a time in list order.
                    Flowable.fromIterable(imageFiles)
                        .concatMap { file ->
                            uploadManager.uploadImage(file).doOnSuccess {
                                progress += progressPerImage
                                progressState.onNext(progress)
                            }.toFlowable()
                        }
                        .toList()
                } else if (result == null) {
                    Single.just(emptyList())
                } else {
                    // The uploader reports video progress through its own subject, which is
                    // subscribed when the upload starts, forwards percentages straight into
                    // progressState and is disposed when the upload ends either way.
                    val videoProgress = PublishSubject.create<Int>()
                    val videoProgressDisposable = CompositeDisposable()
                    uploadManager.fileUploader.uploadFile(
                        result.file,
                        result.videoSize,
                        result.file.name,
                        c2_2.n(result.duration),
                        videoProgress
                    ).doOnSubscribe {
                        videoProgress.subscribe { videoPercent ->
                            progressState.onNext(videoPercent)
                        }.addTo(videoProgressDisposable)
                    }.doFinally {
                        videoProgressDisposable.dispose()
                    }.map { uploaded ->
                        progress = 50
                        // After the video upload, progress is set to 50, the half-way point the
                        // image branch also aims for.
                        progressState.onNext(progress)
                        uploaded
                    }.flatMap { uploaded -> Single.just(listOf(uploaded)) }
                }
                // Uploaded files go to createMediaPacks together with the shared progressState, so
                // pack creation can report progress on the same bar.
                uploads
                    .flatMap { uploaded -> uploadManager.createMediaPacks(uploaded, progressState) }
                    .doOnSuccess {
                        // Progress is forced to 100 once packs exist; the packs are then sorted by
                        // their file's position in imageFiles, and for a video pack indexOf gives
                        // -1, so the stable sort leaves the list unchanged.
                        progress = 100
                        progressState.onNext(progress)
                    }
                    .map { mediaPacks -> mediaPacks.sortedBy { pack -> imageFiles.indexOf(pack.file) } }
            }
            // The draft is removed from the repository only after publishPost completes, so a
            // later instance does not report it as failed.
            return@flatMapCompletable uploadedMedia
                .flatMapCompletable { media -> addPostUseCase.publishPost(addPost, media, progressState) }
                .doOnComplete { addPostUseCase.postManager.dataRepository.onDeletePost() }
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { stopSelf() }
            .subscribeBy(onError = { it ->
                if(it !is IgnoreException) {
                    // IgnoreException is not logged, but it is still handled as a failure below.
                    Timber.e(it)
                }
                pendingPost?.let { addPost ->
                    stateSubject.onNext(AddPostState.Fail(addPost))
                }?: run {
                    // With no pending post there is nothing to retry, so the state returns to idle
                    // and a toast tells the user.
                    stateSubject.onNext(AddPostState.IdleState)
                    Toast.makeText(this, R.string.Toast_FailPost, Toast.LENGTH_LONG).show()
                }
                progressDisposable.clear()
                stopForeground(true)
                stopSelf()
                PostNotification(PostFailedState).notify()
            }, onComplete = {
                stateSubject.onNext(AddPostState.IdleState)
                progressDisposable.clear()

                val addPost = pendingPost!!
                val publishTime = String.format("%02d00", Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                val linkPostManager = analytics.get<PostUseCase>()
                val hasText = addPost.content.isNotEmpty()
                val hasImage = addPost.images.isNotEmpty()
                val hasVideo = addPost.video != null
                val hasMention = addPost.mentionUserIds.isNotEmpty()
                val hasLocation = addPost.poi != null
                val hasLinks = linkPostManager.linkTagParser.getLinkTagFromText(addPost.content).isNotEmpty()
                val params = mutableMapOf<String, Any>(
                    "with_text" to hasText,
                    "with_image" to hasImage,
                    "with_video" to hasVideo,
                    "with_mention" to hasMention,
                    "with_location" to hasLocation,
                    "with_link" to hasLinks,
                    "publish_time" to publishTime
                )
                if (hasText) {
                    // Counts are added only for features present; publish_time keeps just the
                    // hour, e.g. 9:45 gives "0900".
                    params["text_length_of_post"] = addPost.content.length
                }
                if (hasImage) {
                    params["count_of_images"] = addPost.images.size
                }
                if (hasVideo) {
                    // Inside this branch the video is non-null, so the count is always 1.
                    params["count_of_videos"] = if (addPost.video == null) 0 else 1
                }
                if (hasMention) {
                    params["count_of_mentioned_friends"] = addPost.mentionUserIds.size
                }
                analytics.eventTracker.logEvent("Lifestyle_AddPost_SharePost", params)

                pendingPost = null
                Toast.makeText(this, R.string.Toast_Posted, Toast.LENGTH_LONG).show()
                stopForeground(true)
                stopSelf()
                PostNotification(PostedState).notify()
            }
            ).addTo(uploadDisposable)

        // throttleLatest passes the first value at once and then at most one value per minute,
        // always the most recent, so clients see coarse Processing updates.
        progressSubject.throttleLatest(1, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                if(it !is IgnoreException) {
                    // Errors other than IgnoreException are logged; any error on the progress
                    // stream then cancels the upload chain by clearing uploadDisposable.
                    Timber.e(it)
                }
                uploadDisposable.clear()
            }, onNext = {
                stateSubject.onNext(
                    AddPostState.Processing(
                        pendingPost!!,
                        it
                    )
                )
            }).addTo(progressDisposable)
    }
}
