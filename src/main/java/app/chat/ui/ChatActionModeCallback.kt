/*
 * Drives the contextual action bar for selected chat messages. onPrepareActionMode shows or hides
 * each menu item from the view model's current message actions. onActionItemClicked runs the
 * chosen action on the selection tracker's keys: delete and copy run as Rx chains on the message
 * repository, reply goes to the view model, forward and read record open other activities, and
 * download runs a Flow that requests permission and then saves. Download states reach the UI
 * through ActionClickCollector and SaveFileResultHandler, which finish the mode only on success.
 * Each time the mode is destroyed, the selection is cleared and the activity's stateHolder is set
 * to null.
 */
package app.chat.ui

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.action.addToViewModelComposite
import app.callbacks2.UiState3
import app.model.ChannelType
import app.util2.AppUtils
import asset.PermissionGroups
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity
import id.co.velrotro.app.page.readrecord.ReadRecordActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.log.Logger2

class ChatActionModeCallback(private val activity: ChatActivity) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.message_actions, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // When messageActions has no value yet, every item below falls back to hidden.
        val actions = activity.mainViewModel.messageActions.value
        menu.findItem(R.id.reply).isVisible = actions?.isReplyable ?: false
        menu.findItem(R.id.delete).isVisible = actions?.isDeletable ?: false
        menu.findItem(R.id.copy).isVisible = actions?.isCopyable ?: false
        menu.findItem(R.id.forward).isVisible = actions?.isForward ?: false
        // Elvis binds tighter than &&, so this reads as (isReadable ?: false) && the group check,
        // and read records appear only in group channels.
        menu.findItem(R.id.readRecord).isVisible = actions?.isReadable ?: false && activity.chatRoomInfo.channelType is ChannelType.GroupType
        menu.findItem(R.id.download).isVisible = actions?.isDownloadable ?: false
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        with(activity) {
            // With nothing selected, the click counts as handled, no action runs and the mode
            // stays open.
            if (selectionTracker.selection.isEmpty()) return true
            when (item.itemId) {
                R.id.delete -> {
                    val channelId = chatRoomInfo.channelId
                    // All selected ids go into one repository call, and the subscription is added
                    // to the view model through addToViewModelComposite.
                    val clientMessageIds = selectionTracker.selection.toList()
                    with(mainViewModel) {
                        // The other members' messages go on too; ExpiryCheckAction offers "for everyone" only for mine.
                        chatUseCase.messageRepository.deleteMessages(channelId, clientMessageIds)
                            .subscribe(
                                { deleted -> onMessagesDeleted(deleted) },
                                { throwable -> Logger2.logError(throwable) },
                            ).addToViewModelComposite(this)
                    }
                }
                R.id.reply -> {
                    val channelType = chatRoomInfo.channelType.value
                    // Only the channel type value "DISTINCT" is tracked as "1 to 1". Every other
                    // value is reported as "group".
                    val which = if (channelType != "DISTINCT") {
                        "group"
                    } else {
                        "1 to 1"
                    }

                    analytics.trackMainEvent(
                        "chats_msg_btn_Reply", hashMapOf<String, Any>("chat room type" to which)
                    )

                    if (binding.dateLayout.visibility == View.GONE) {
                        com.google.android.gms.internal.measurement.c2_2.O(activity, binding.messageInput)
                    }

                    // The reply uses only the first key of the selection, so with several messages
                    // selected the rest are ignored.
                    mainViewModel.sendChannelReply(channelId = chatRoomInfo.channelId, clientMessageId = selectionTracker.selection.toList().first())
                    mode.finish()
                }
                R.id.copy -> {
                    val channelId = chatRoomInfo.channelId
                    val clientMessageIds = selectionTracker.selection.toList()
                    val channelType = chatRoomInfo.channelType.value
                    with(mainViewModel) {
                        // Only the first selected message is copied. Its content is loaded, passed
                        // through resolveMentionNames and then handed to copyToClipboard, and
                        // onMessageCopied runs only if the whole chain completes.
                        val clientMessageId = clientMessageIds.first()
                        with(chatUseCase) {
                            messageRepository.getMessage(channelId, clientMessageId)
                                .map { message -> message.content }
                                .flatMap { content -> resolveMentionNames(content) }
                                .flatMapCompletable { text -> copyToClipboard(text) }
                        }.subscribe(
                            { onMessageCopied() },
                            { throwable -> Logger2.logError(throwable) },
                        ).addToViewModelComposite(this)
                        val which = if (channelType != "DISTINCT") {
                            "group"
                        } else {
                            "1 to 1"
                        }

                        // The event is tracked right after subscribing, so it is sent whether or
                        // not the copy later succeeds.
                        analytics.trackMainEvent("chats_msg_btn_Copy", hashMapOf<String, Any>("chat room type" to which))
                    }
                    // The id was captured above, so clearing the selection in onDestroyActionMode
                    // does not affect the copy that is still running.
                    mode.finish()
                }
                R.id.forward -> {
                    val channelId = chatRoomInfo.channelId
                    // putStringArrayListExtra takes an ArrayList, so the selection keys are copied
                    // into one.
                    val clientMessageIds = ArrayList(selectionTracker.selection.toList())
                    val intent = Intent(activity, ForwardMessageActivity::class.java)
                    intent.putExtra("key_current_channel_id", channelId)
                    // Extras are looked up by their exact key strings, so these keys and the value
                    // 2001 must match what ForwardMessageActivity reads.
                    intent.putExtra("kye_from_which_button", 2001)
                    intent.putStringArrayListExtra("key_client_message_id", clientMessageIds)
                    // Request code 10010 identifies this forward screen's result when it comes
                    // back to onActivityResult.
                    activity.startActivityForResult(intent, 10010)
                    mode.finish()
                }
                R.id.download -> {
                    // Unlike the other actions, this one does not finish the mode here; only a
                    // Ready state in SaveFileResultHandler finishes it.
                    val permissionFlow = AppUtils.requestPermissionCoroutine(activity, *PermissionGroups.WRITE_STORAGE)
                    with(mainViewModel) {
                        // flatMapConcat runs one save per permission result, in order, and each
                        // save flow completes before the next result is handled. Each resulting
                        // state goes to ActionClickCollector in coroutineScope.
                        permissionFlow
                            .onStart {
                                // saveLoading is true from the start of collection. onCompletion,
                                // placed before catch, sets it back to false, so it also resets on
                                // errors and cancellation.
                                saveLoading.value = true
                            }.onCompletion {
                                saveLoading.value = false
                            }.flatMapConcat { granted ->
                                saveDocByToolbar(granted)
                            }.catch { throwable ->
                                Logger2.logError(throwable)
                            }
                    }
                        .onEach(ActionClickCollector(activity, mode))
                        .launchIn(coroutineScope)
                }
                R.id.readRecord -> {
                    val channelId = chatRoomInfo.channelId
                    // Read records open for the first selected message only.
                    val clientMessageId = selectionTracker.selection.toList().first()
                    val intent = Intent(activity, ReadRecordActivity::class.java)
                    intent.putExtra("key_channel_id", channelId)
                    intent.putExtra("key_client_message_id", clientMessageId)
                    activity.startActivity(intent)
                    mode.finish()
                }
                else -> return false
            }
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // Runs whenever the mode ends, including after each mode.finish() above, so the selection
        // is cleared together with the action bar.
        activity.selectionTracker.clearSelection()
        activity.stateHolder = null
    }

    /**
     * Each state is wrapped in a new MutableLiveData and observed with the activity as lifecycle
     * owner, so the handler runs once the activity is at least started. Every emission adds its
     * own observer.
     */
    class ActionClickCollector(private val activity: ChatActivity, private val mode: ActionMode) : suspend (UiState3) -> Unit {
        override suspend fun invoke(value: UiState3) {
            MutableLiveData(value).observe(activity, Observer<UiState3>(SaveFileResultHandler(activity, mode)))
        }

        class SaveFileResultHandler(private val activity: ChatActivity, private val mode: ActionMode) : (UiState3) -> Unit {
            override fun invoke(state: UiState3) {
                // Idle shows the save-failed toast and Loading shows the storage permission denied
                // alert, and in both cases the mode stays open. Ready finishes the mode and shows
                // the saved toast.
                when (state) {
                    is UiState3.Idle -> {
                        Toast.makeText(activity, R.string.AlertsContent_SaveFailed, Toast.LENGTH_SHORT).show()
                    }
                    is UiState3.Loading -> {
                        val msg1 = activity.getString(R.string.AlertsContent_StorageUsageAfterDenied)
                        activity.showPermissionDeniedAlert(msg1)
                    }
                    is UiState3.Ready<*> -> {
                        mode.finish()
                        Toast.makeText(activity, R.string.Toast_SavedFile, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
