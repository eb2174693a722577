/*
 * Loads a given image file with Glide into the chat screen's pendingIcon view, passing to apply
 * the result of u6.h_2.K on the background placeholder drawable.
 */
package app.chat.ui

import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda
import java.io.File

class BackgroundImageLoader(
    val activity: ChatActivity,
) : Lambda<Unit>(1), (File) -> Unit {
    override fun invoke(file: File) {
        Glide.with(activity).load(file).apply(u6.h_2.K(R.drawable.background_image_placeholder)).into(activity.binding.pendingIcon)
    }
}
