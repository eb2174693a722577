package app.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import id.co.velrotro.app.R

/** The card shown in a popup after a post is shared: the chat's avatar, a title and a close button. */
class SharePreviewDialog(context: Context) : FrameLayout(context) {

    /** The views of layout/view_share_preview. The whole content area is the button that opens the chat. */
    class Binding(root: View) {
        val layoutContent: LinearLayout = root.findViewById(R.id.layoutContent)!!
        val shareButton: View = layoutContent
        val imageAvatar: ImageView = root.findViewById(R.id.imageAvatar)!!
        val textTitle: TextView = root.findViewById(R.id.textTitle)!!
        val imageClose: ImageView = root.findViewById(R.id.imageClose)!!
    }

    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.view_share_preview, this, true))

    fun setTitle(title: String) {
        binding.textTitle.text = title
    }

    /** Loads [avatarUrl], showing [placeholder] while it loads and when it is missing or fails. */
    fun setAvatar(@DrawableRes placeholder: Int, avatarUrl: String?) {
        Glide.with(this).load(avatarUrl).placeholder(placeholder).error(placeholder).circleCrop().into(binding.imageAvatar)
    }

    /** Hides the card and drops its pending callbacks. */
    fun dismiss() {
        handler?.removeCallbacksAndMessages(null)
        visibility = View.GONE
    }
}
