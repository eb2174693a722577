/*
 * Provides helpers for notifications: a circular avatar bitmap with a placeholder fallback, a
 * Person built from call data, posting that is skipped when notifications are off, and a check for
 * active message-tagged notifications.
 */
package app.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import androidx.core.graphics.drawable.IconCompat
import app.chat.message.VoIPData
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import app.util.dpToPx
import com.bumptech.glide.Glide
import h.a_2
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import com.bumptech.glide.request.RequestOptions

/**
 * 获取 Glide 加载的头像位图，若加载失败则绘制默认占位图标
 */
fun loadAvatarBitmap(context: Context, imageUrl: String): Bitmap {
    // submit().get() loads synchronously and blocks the calling thread. Any failure, including a
    // load error or an interruption, is caught here rather than thrown.
    val glideResult = runCatching {
        Glide.with(context)
            .asBitmap()
            .placeholder(R.drawable.ic_avatar_placeholder)
            .error(R.drawable.ic_avatar_placeholder)
            .load(imageUrl)
            .apply(RequestOptions.circleCropTransform())
            .submit(context.dpToPx(20), context.dpToPx(20))
            .get()
    }
    // The fallback is built on every call, even when Glide succeeds. A null drawable makes !!
    // throw outside runCatching.
    val drawable = a_2.a(context, R.drawable.ic_avatar_placeholder)!!
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    // Returns the 20dp circle-cropped Glide bitmap on success and the placeholder bitmap
    // otherwise.
    return glideResult.getOrDefault(bitmap)
}

/**
 * 获取通知管理器
 */
fun Context.notificationManager() =
    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

/**
 * 发送通知
 */
fun notify(
    notification: Notification,
    id: Int = System.currentTimeMillis().toInt(),
    tag: String? = null,
    context: Context = App.instance!!
) {
    // When the user has turned notifications off, the call returns without doing anything. The
    // default id keeps the low 32 bits of the millisecond time, so it can be negative.
    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return
    
    // In side-channel mode NotificationManagerCompat queues the notification as a task and cancels
    // the one with the same tag and id; otherwise it posts it.
    NotificationManagerCompat.from(context).notify(tag, id, notification)
}

/**
 * 检测消息通知状态
 */
fun NotificationManager.hasMessageNotification(): Boolean {
    // Notifications with id -1001 are ignored. The result is true if any remaining active
    // notification has the tag "message", and any exception gives false.
    return runCatching {
        val excludeIds = listOf(-1001)
        // Below M this always reports false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return@runCatching false
        
        val notifications = activeNotifications
            .filterNot { excludeIds.contains(it.id) }
        
        notifications.count {
            it.tag == "message"
        } > 0
    }.getOrDefault(false)
}

/**
 * 转换为通知联系人（Person）
 */
fun VoIPData.toNotificationCompat(context: Context): Person {
    // The avatar load blocks inside loadAvatarBitmap, so this should be called off the main
    // thread.
    val builder = Person.Builder()
    builder.setName(nickname)
    val bitmap = loadAvatarBitmap(context, avatarUrl)
    builder.setIcon(IconCompat.createWithBitmap(bitmap))
    return builder.build()
}
