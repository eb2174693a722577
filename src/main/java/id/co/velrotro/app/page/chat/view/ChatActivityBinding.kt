package id.co.velrotro.app.page.chat.view

import android.view.LayoutInflater
import android.view.View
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
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val subtitleText: AppCompatTextView = root.findViewById(R.id.subtitleText)
    val imageAudioCall: AppCompatImageView = root.findViewById(R.id.imageAudioCall)
    val recyclerChat: RecyclerView = root.findViewById(R.id.recyclerChat)
    val mediaText: AppCompatTextView = root.findViewById(R.id.mediaText)
    val layoutReply: View = root.findViewById(R.id.layoutReply)
    val imageReplyThumbnail: AppCompatImageView = root.findViewById(R.id.imageReplyThumbnail)
    val layoutStrangerButtons: View = root.findViewById(R.id.layoutStrangerButtons)
    val viewEditBlocker: View = root.findViewById(R.id.viewEditBlocker)
    val attachButton: AppCompatImageView = root.findViewById(R.id.attachButton)
    val messageInput: AppCompatEditText = root.findViewById(R.id.messageInput)
    val recordingView: RecordingView = root.findViewById(R.id.recordingView)
    val layoutOthers: View = root.findViewById(R.id.layoutOthers)
    val layoutSticker: View = root.findViewById(R.id.layoutSticker)
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    val pager: ViewPager = root.findViewById(R.id.pager)
    val viewNewStickerBadge: View = root.findViewById(R.id.viewNewStickerBadge)

    companion object {
        fun inflate(inflater: LayoutInflater): ChatActivityBinding =
            ChatActivityBinding(inflater.inflate(R.layout.activity_chat, null, false) as ConstraintLayout)
    }
}
