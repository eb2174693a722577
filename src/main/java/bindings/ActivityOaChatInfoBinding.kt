package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar

/**
 * Views of activity_oa_chat_info, in the order the official-account chat info screen binds them.
 * The screen's renderers read some views under a second name: imageAvatarHeader and imageAvatar
 * are the avatar, textMuteButton and imageMuteIcon the mute row's text and icon.
 */
class ActivityOaChatInfoBinding(
    private val rootView: ConstraintLayout,
    val groupOnlineData: Group,
    val imageAvatarInContainer: AppCompatImageView,
    val imageCover: ImageView,
    val imageMute: AppCompatImageView,
    val imageReportMenu: AppCompatImageView,
    val layoutMute: View,
    val layoutProfile: View,
    val layoutSearch: View,
    val recyclerViewSharedMedia: RecyclerView,
    val scrollView: NestedScrollView,
    val textMute: AppCompatTextView,
    val textSubtitleInContainer: TextView,
    val toolbar: MaterialToolbar,
    val viewNicknameInContainer: NicknameBinding,
    val viewNicknameInToolbar: NicknameBinding,
    val viewOAProfile: RecyclerTabBinding,
    val viewRootError: SingleTextBinding,
    val viewSharedMediaTitle: View,
) : ViewBinding {
    val imageAvatarHeader: AppCompatImageView get() = imageAvatarInContainer
    val imageAvatar: AppCompatImageView get() = imageAvatarInContainer
    val textMuteButton: AppCompatTextView get() = textMute
    val imageMuteIcon: AppCompatImageView get() = imageMute

    override fun getRoot(): ConstraintLayout = rootView
}
