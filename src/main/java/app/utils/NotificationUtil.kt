package app.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import androidx.core.graphics.drawable.IconCompat
import app.chat.message.VoIPData
import app.util.dpToPx
import app.common.isNotificationsEnabled
import com.bumptech.glide.c_2
import h.a_2
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import n2.l0_2
import n2.r0
import u6.h_2

/**
 * 获取 Glide 加载的头像位图，若加载失败则绘制默认占位图标
 */
fun loadAvatarBitmap(context: Context, imageUrl: String): Bitmap {
    // Any failure while loading the avatar is caught, and the placeholder below is returned
    // instead.
    val glideResult = runCatching {
        c_2.b(context).f(context)
            .b()
            .u(R.drawable.ic_avatar_placeholder)
            .j(R.drawable.ic_avatar_placeholder)
            .V(imageUrl)
            .K_2(h_2.J())
            .Y(context.dpToPx(20), context.dpToPx(20))
            .get()
    }
    // The placeholder is drawn on every call, even when loading succeeds; the !! throws if the
    // drawable cannot be loaded.
    val drawable = a_2.a(context, R.drawable.ic_avatar_placeholder)!!
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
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
    // Returns without posting when notifications are disabled for the app.
    if (!context.isNotificationsEnabled) return
    
    val notificationManagerCompat = l0_2(context)
    val extras = notification.extras
    
    // In side-channel mode the notification is queued as a task and the one with the same tag and
    // id is cancelled.
    if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
        // 走旁路通道投递，同时取消系统通知
        val task = l0_2.b_2(context.packageName, id, tag, notification)
        // The lock ensures l0_2.g is created only once, even when several threads post at the same
        // time.
        synchronized(l0_2.f) {
            if (l0_2.g == null) {
                l0_2.g = l0_2.d_2(context.applicationContext)
            }
            l0_2.g.b_5.obtainMessage(0, task).sendToTarget()
        }
        notificationManagerCompat.b_5.cancel(tag, id)
    } else {
        notificationManagerCompat.b_5.notify(tag, id, notification)
    }
}

/**
 * 检测消息通知状态
 */
fun NotificationManager.hasMessageNotification(): Boolean {
    // Any exception while reading active notifications is reported as false.
    return runCatching {
        val excludeIds = listOf(-1001)
        // On M and below this always reports false.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) return@runCatching false
        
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
fun VoIPData.toNotificationCompat(context: Context): r0 {
    val builder = r0.b_2()
    builder.a = nickname
    // Falls back to the placeholder avatar if the image cannot be loaded.
    val bitmap = loadAvatarBitmap(context, avatarUrl)
    val icon = IconCompat(IconCompat.TYPE_BITMAP)
    icon.b = bitmap
    builder.b = icon
    return r0(builder)
}
