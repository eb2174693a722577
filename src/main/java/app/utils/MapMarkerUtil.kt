package app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import bc.a_2
import id.co.velrotro.app.R
import rd.d_2

/**
 * 创建地图标记图标
 */
fun Context.createMarkerIcon(): a_2? {
    // Returns null when the marker drawable cannot be loaded.
    val ivMarker = o2.a_2.c_2.b(this, R.drawable.ic_marker)
    return ivMarker?.run {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        // The bitmap matches the drawable's intrinsic size in pixels.
        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888).let { bitmap ->
            draw(Canvas(bitmap))
            d_2.j(bitmap)
        }
    }
}

/**
 * 获取 drawable 资源的 Uri
 */
fun Context.markerIconUri(): Uri {
    // The Uri uses a fixed numeric resource id under this package name.
    return Uri.parse("android.resource://$packageName/2131231652")
}
