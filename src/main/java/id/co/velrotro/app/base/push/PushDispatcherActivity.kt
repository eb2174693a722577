/*
 * Turns a tapped push notification into a screen launch and then closes itself without showing any
 * content. onCreate reads the launch intent's extras through lazy properties: it records a click
 * event and, when a push task id is present, starts a background sync of that task. It then logs
 * an open event for a known notification UUID and picks exactly one destination. That choice tries
 * the V1 payload first, then the V2 payload, then a named target class, and otherwise falls back
 * to MainActivity. createIntent builds the launch intent that the class-name route later reads
 * back.
 */
package id.co.velrotro.app.base.push

import actions.FileIndexAction
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.LambdaConsumer
import callables.ChatUserCallableAdapter
import app.action.openDeepLink
import id.co.velrotro.app.data.remote.response.CloudPushTaskNotification
import id.co.velrotro.app.data.remote.response.CloudPushTaskV2Notification
import id.co.velrotro.app.data.remote.response.Page
import id.co.velrotro.app.extension.fromJson
import id.co.velrotro.app.page.announce.detail.AnnounceNotificationDetailActivity
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.point.PointActivity
import id.co.velrotro.app.page.shop.list.ShopListActivity
import id.co.velrotro.app.page.sticker.gallery.StickerGalleryActivity
import java.io.Serializable
import java.util.Date
import app.log.Logger
import app.model.ActionUri
import app.model.DeepLinkAction
import app.model.PushTask
import navigation.intentFor
import app.tracking.NotificationEvent
import app.pushtask.PushTaskErrorHandler
import push.PushTaskSubscriber
import app.pushtask.PushTaskViewModel
import app.chat2.ChatUserCallable
import app.chat2.MappingFunction
import app.chat2.PushTaskLookupAction
import io.reactivex.rxkotlin.subscribeBy
import rxops.ConsumerAdapter
import rxops.MappedContactSingle
import org.koin.androidx.viewmodel.ext.android.viewModel

class PushDispatcherActivity : BaseActivity() {

    /**
     * Resolved through Koin; it supplies the analytics tracker, the push task use case and the log
     * repository used in onCreate.
     */
    private val viewModel: PushTaskViewModel by viewModel()

    override fun getMainViewModel(): BaseViewModel = viewModel

    /**
     * Each extra is read lazily on first use, which happens in onCreate once the launch intent is
     * set. A missing extra yields null, -1, an empty string or -1L.
     */
    private val pushType by lazy { intent.getStringExtra("key_push_type") }
    /**
     * createIntent stores a null Serializable under this key, so getIntExtra finds no int and
     * returns -1 unless a copied extras bundle puts a real id there.
     */
    private val pushTaskId by lazy { intent.getIntExtra("key_push_task_id", -1) }
    private val notificationUuid by lazy { intent.getStringExtra("key_notification_uuid") ?: "" }
    private val targetClass by lazy { intent.getStringExtra("key_target_class") }
    /**
     * The safe cast turns a missing extra or a payload of another type into null, so that route is
     * simply skipped.
     */
    private val cloudPushTask by lazy {
        intent.getSerializableExtra("key_cloud_push_task_notification") as? CloudPushTaskNotification
    }
    private val cloudPushTaskV2 by lazy {
        intent.getSerializableExtra("key_cloud_push_task_v2_notification") as? CloudPushTaskV2Notification
    }
    private val cloudPushTaskV2Timestamp by lazy {
        intent.getLongExtra("key_cloud_push_task_v2_timestamp", -1L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the extra is absent this logs -1.
        Logger.v("push_task_id is $pushTaskId")

        // Track push type for analytics
        pushType?.let { type ->
            viewModel.getAnalytics().trackerComposite.trackEventWithProperties(
                "Notification_clickNotification",
                mapOf("push_type" to type)
            )
        }

        // Sync push task
        if (pushTaskId != -1) {
            // The sync is fired and not awaited, so routing below does not wait for it. The
            // Disposable returned by subscribe is not kept.
            val taskId = pushTaskId
            val repository = viewModel.pushTaskUseCase
            // The fetch runs on the use case's io scheduler. The fetched result is passed to
            // FileIndexAction, then mapped through PushTaskLookupAction, and only after that step
            // completes does ChatUserCallable run. Success goes to PushTaskSubscriber and errors
            // go to PushTaskErrorHandler.
            repository.pushTaskApi.fetchPushTask(taskId)
                .subscribeOn(repository.schedulers.io())
                .doOnSuccess(ConsumerAdapter(FileIndexAction(7, repository)))
                .let { MappedContactSingle(it, MappingFunction(28, PushTaskLookupAction(repository, taskId))) }
                .andThen(ChatUserCallableAdapter(ChatUserCallable(taskId, 1, repository)))
                .subscribe(PushTaskSubscriber(taskId), LambdaConsumer(2, PushTaskErrorHandler(viewModel)))
        }

        // Log notification open event if UUID present
        if (notificationUuid.isNotEmpty()) {
            // subscribeBy is called with no handlers, so the open event is sent and its result is
            // ignored.
            viewModel.logRepository.subscribeToTopic(notificationUuid, NotificationEvent.OPEN).subscribeBy()
        }

        // Route to appropriate destination
        when {
            // Route based on V1 cloud push task destination
            cloudPushTask != null -> {
                // A delegated property cannot be smart-cast after the null check, so every access
                // uses !!.
                val destinationPage = cloudPushTask!!.destinationPage

                when (destinationPage.page) {
                    // These two pages open the announcement detail screen instead of a tab. The V1
                    // payload is rebuilt as a PushTask, and the enum ordinal of notifyType is used
                    // as its numeric type.
                    Page.IOFFICE_NOTIFICATION, Page.SID9_WALLET_NOTIFICATION -> {
                        val pushTask = PushTask(
                            id = cloudPushTask!!.pushTaskId,
                            title = cloudPushTask!!.title,
                            content = cloudPushTask!!.content,
                            imageUrl = cloudPushTask!!.image ?: "",
                            notifyType = cloudPushTask!!.notifyType.ordinal,
                            doneAt = cloudPushTask!!.timestamp
                        )
                        startActivity(
                            intentFor(
                                this, AnnounceNotificationDetailActivity::class.java,
                                "key_push_task" to pushTask, "parent_stack" to true
                            ).apply {
                                // With SINGLE_TOP and CLEAR_TOP, an existing instance of the
                                // detail screen in the task receives the new intent, and
                                // activities above it are removed instead of a second copy being
                                // stacked.
                                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                        )
                    }
                    // For MainActivity, key_switch_tab selects the tab. CHAT and the else branch
                    // use 0, LIFESYTLE uses 1, SID9 uses 2, NEWS uses 3 and IOFFICE uses 4.
                    Page.CHAT -> {
                        startActivity(
                            intentFor(
                                this, MainActivity::class.java,
                                "key_switch_tab" to 0, "key_sharing_new_post" to false
                            )
                        )
                    }
                    Page.SID9 -> {
                        startActivity(
                            intentFor(
                                this, MainActivity::class.java,
                                "key_switch_tab" to 2, "key_sharing_new_post" to false
                            )
                        )
                    }
                    Page.LIFESYTLE -> {
                        startActivity(
                            intentFor(
                                this, MainActivity::class.java,
                                "key_switch_tab" to 1, "key_sharing_new_post" to false
                            )
                        )
                    }
                    Page.IOFFICE -> {
                        startActivity(
                            intentFor(
                                this, MainActivity::class.java,
                                "key_switch_tab" to 4, "key_sharing_new_post" to false
                            )
                        )
                    }
                    Page.STICKER_GALLERY -> {
                        // This local intent shadows the activity's intent property inside this
                        // branch only.
                        val intent = intentFor(this, StickerGalleryActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    }
                    Page.CHAT_POINTS -> {
                        val intent = intentFor(this, PointActivity::class.java, "key_refresh" to false)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    }
                    Page.GIFT_SHOP -> {
                        val intent = intentFor(this, ShopListActivity::class.java, "key_refresh" to false)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    }
                    Page.NEWS -> {
                        startActivity(
                            intentFor(
                                this, MainActivity::class.java,
                                "key_switch_tab" to 3, "key_sharing_new_post" to false
                            )
                        )
                    }
                    else -> {
                        startActivity(
                            intentFor(
                                this, MainActivity::class.java,
                                "key_switch_tab" to 0, "key_sharing_new_post" to false
                            )
                        )
                    }
                }
            }

            // Route based on V2 cloud push task action URI
            cloudPushTaskV2 != null -> {
                // Only the URI host decides the route. A URI with no host, such as a bare path,
                // gives a null page, and a null page takes the deep-link branch below.
                val host = Uri.parse(cloudPushTaskV2!!.actionUri).host
                val actionUriPage = if (host != null) Page::class.java.fromJson(host) else null

                // Every V2 page except the two notification pages is opened as a deep link using
                // the payload's action URI and target.
                if (actionUriPage != Page.IOFFICE_NOTIFICATION && actionUriPage != Page.SID9_WALLET_NOTIFICATION) {
                    // Open the action URI; fall back to a fresh main screen if that fails
                    val result = runCatching {
                        val notification = cloudPushTaskV2!!
                        openDeepLink(
                            ActionUri(notification.actionUri, notification.actionUriTarget, DeepLinkAction.OpenUri.content)
                        )
                    }
                    if (result.exceptionOrNull() != null) {
                        val mainIntent = Intent(this, MainActivity::class.java)
                        // Assigning flags replaces any earlier ones. NEW_TASK together with
                        // CLEAR_TASK removes the existing task's activities before MainActivity
                        // starts.
                        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(mainIntent)
                    }
                } else {
                    // These go to the announcement detail screen
                    val pushTask = PushTask(
                        id = cloudPushTaskV2!!.pushTaskId.toInt(),
                        title = cloudPushTaskV2!!.title,
                        content = cloudPushTaskV2!!.content,
                        imageUrl = cloudPushTaskV2?.imageUrl ?: "",
                        notifyType = cloudPushTaskV2!!.notifyType.toInt(),
                        doneAt = Date(cloudPushTaskV2Timestamp)
                    )
                    startActivity(
                        intentFor(
                            this, AnnounceNotificationDetailActivity::class.java,
                            "key_push_task" to pushTask, "parent_stack" to false
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                    )
                }
            }

            // Forward to the target class with the original flags and extras
            !targetClass.isNullOrEmpty() -> {
                // The extra must hold a fully qualified class name that the app's class loader can
                // find.
                val clazz = Class.forName(targetClass!!)
                val targetIntent = Intent(this, clazz).apply {
                    // The target receives the same flags and every extra of this intent, including
                    // the push type, the target class and any caller extras.
                    flags = intent.flags
                    putExtras(intent)
                }
                startActivity(targetIntent)
            }

            // Fallback: main activity with default tab
            else -> {
                startActivity(
                    intentFor(
                        this, MainActivity::class.java,
                        "key_switch_tab" to 0, "key_sharing_new_post" to false
                    )
                )
            }
        }

        // Always finish this activity
        finish()
    }

    /**
     * Builds the launch intent for the class-name route. With no V1 or V2 payload among the copied
     * extras, onCreate forwards to targetClass, or falls back to MainActivity when targetClass is
     * null or empty.
     */
    companion object {
        /**
         * Creates an Intent to route through PushDispatcherActivity
         * @param context Application or Activity context
         * @param targetClass Target Activity class name (e.g., "com.app.XXXActivity")
         * @param pushType Push notification type
         * @param extras Optional extras to copy into the intent
         */
        fun createIntent(
            context: Context,
            targetClass: String?,
            pushType: String,
            notificationUuid: String? = null,
            extras: Intent? = null
        ): Intent {
            // No NEW_TASK flag is added here, so a caller outside an activity context must add it
            // before launching.
            return Intent(context, PushDispatcherActivity::class.java).apply {
                putExtra("key_push_type", pushType)
                putExtra("key_target_class", targetClass)
                putExtra("key_push_task_id", null as Serializable?)
                putExtra("key_notification_uuid", notificationUuid)
                // The extras are copied last, so any key they share with the values above, such as
                // key_push_task_id, overwrites those values.
                if (extras != null) putExtras(extras)
            }
        }
    }
}
