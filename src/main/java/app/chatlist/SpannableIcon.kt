package app.chatlist

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * [text] led by the drawable [icon] drawn [iconSize] pixels square, as a chat-list row shows the
 * state of a message that is not sent yet.
 */
fun createSpannableWithIcon(@DrawableRes icon: Int, iconSize: Int, context: Context, text: CharSequence): CharSequence {
    val drawable = ContextCompat.getDrawable(context, icon) ?: return text
    drawable.setBounds(0, 0, iconSize, iconSize)
    return SpannableString("  $text").apply {
        setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
