package id.co.velrotro.app.page.chat.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import id.co.velrotro.app.R

/** Views of the chat room (layout activity_chat) that the chat screen reads. */
class ChatActivityBinding private constructor(val root: ConstraintLayout) {
    val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
    val subtitleText: AppCompatTextView = root.requireViewById(R.id.subtitleText)
    val imageAudioCall: AppCompatImageView = root.requireViewById(R.id.imageAudioCall)
    val recyclerChat: RecyclerView = root.requireViewById(R.id.recyclerChat)
    val mediaText: AppCompatTextView = root.requireViewById(R.id.mediaText)
    val layoutReply: View = root.requireViewById(R.id.layoutReply)
    val imageReplyThumbnail: AppCompatImageView = root.requireViewById(R.id.imageReplyThumbnail)
    val layoutStrangerButtons: View = root.requireViewById(R.id.layoutStrangerButtons)
    val viewEditBlocker: View = root.requireViewById(R.id.viewEditBlocker)
    val attachButton: AppCompatImageView = root.requireViewById(R.id.attachButton)
    val messageInput: AppCompatEditText = root.requireViewById(R.id.messageInput)
    val recordingView: RecordingView = root.requireViewById(R.id.recordingView)
    val layoutOthers: View = root.requireViewById(R.id.layoutOthers)
    val layoutSticker: View = root.requireViewById(R.id.layoutSticker)
    val tabLayout: TabLayout = root.requireViewById(R.id.tabLayout)
    val pager: ViewPager = root.requireViewById(R.id.pager)
    val viewNewStickerBadge: View = root.requireViewById(R.id.viewNewStickerBadge)
    /** The sticker panel's button to the sticker packs (ChatMenuClickListener kind 0). */
    val imageAddSticker: View = root.requireViewById(R.id.imageAddSticker)
    val quoteLayout: View = root.requireViewById(R.id.quoteLayout)
    /** The replied message's sender and text in the reply row. */
    val timeText: TextView = root.requireViewById(R.id.timeText)
    val dateText: TextView = root.requireViewById(R.id.dateText)
    /** The in-room search bar: the hit count, clear and voice buttons, and the hit list. */
    val dateLayout: View = root.requireViewById(R.id.dateLayout)
    val layoutSearchCenter: View = root.requireViewById(R.id.layoutSearchCenter)
    val countText: TextView = root.requireViewById(R.id.countText)
    val imageClearSearch: AppCompatImageView = root.requireViewById(R.id.imageClearSearch)
    val voiceIcon: AppCompatImageView = root.requireViewById(R.id.voiceIcon)
    val mediaList: RecyclerView = root.requireViewById(R.id.mediaList)
    val pendingIcon: AppCompatImageView = root.requireViewById(R.id.pendingIcon)
    /** The room header: avatar, online dot, title and subtitle (tapped to open the room's info), OA and mute marks. */
    val replyIcon: AppCompatImageView = root.requireViewById(R.id.replyIcon)
    val imageOnlineIndicator: View = root.requireViewById(R.id.imageOnlineIndicator)
    val overlayLayout: View = root.requireViewById(R.id.overlayLayout)
    val typingText: TextView = root.requireViewById(R.id.typingText)
    val textSubtitle: TextView = root.requireViewById(R.id.textSubtitle)
    val imageOAMark: AppCompatImageView = root.requireViewById(R.id.imageOAMark)
    val imageMute: AppCompatImageView = root.requireViewById(R.id.imageMute)
    /** The in-room search's text field. */
    val plainInput: android.widget.EditText = root.requireViewById(R.id.plainInput)
    /** The search's status labels: the hit count, no hits, a keyword too short. */
    val textSearchCount: TextView = root.requireViewById(R.id.textSearchCount)
    val textSearchNoResult: TextView = root.requireViewById(R.id.textSearchNoResult)
    val textSearchNoResultTwoWords: TextView = root.requireViewById(R.id.textSearchNoResultTwoWords)
    /** The link/new-messages bar over the list's bottom. */
    val linkText: TextView = root.requireViewById(R.id.linkText)
    /** The input bar's buttons, greyed out while the input is blocked. */
    val emojiButton: AppCompatImageView = root.requireViewById(R.id.emojiButton)
    val cameraButton: AppCompatImageView = root.requireViewById(R.id.cameraButton)
    /** The gallery button (photos and videos to caption and send) and the contact button (a contact card). */
    val galleryButton: AppCompatImageView = root.requireViewById(R.id.galleryButton)
    val contactButton: AppCompatImageView = root.requireViewById(R.id.contactButton)
    val deliveredIcon: AppCompatImageView = root.requireViewById(R.id.deliveredIcon)
    val forwardIcon: AppCompatImageView = root.requireViewById(R.id.forwardIcon)
    val errorIcon: AppCompatImageView = root.requireViewById(R.id.errorIcon)
    /** The anchor of the call menu (voice or video). */
    val fileButton: AppCompatImageView = root.requireViewById(R.id.fileButton)
    val locationButton: AppCompatImageView = root.requireViewById(R.id.locationButton)
    /** The input bar's record button: held, it records a voice message (RecordTouchHandler). */
    val recordButton: AppCompatImageView = root.requireViewById(R.id.recordButton)
    /** The input bar's send button: sends the typed text. */
    val sendButton: AppCompatImageView = root.requireViewById(R.id.sendButton)
    /** The group members matching the "@" being typed (MentionAdapter rows). */
    val recyclerMention: RecyclerView = root.requireViewById(R.id.recyclerMention)

    /** The message list and the input under the names other callers give them. */
    val messageList: RecyclerView get() = recyclerChat
    val listView: RecyclerView get() = recyclerChat
    val recyclerView: RecyclerView get() = recyclerChat
    val inputText: AppCompatEditText get() = messageInput

    companion object {
        fun inflate(inflater: LayoutInflater): ChatActivityBinding =
            ChatActivityBinding(inflater.inflate(R.layout.activity_chat, null, false) as ConstraintLayout)
    }
}
