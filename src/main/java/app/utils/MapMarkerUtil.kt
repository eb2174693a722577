package app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import id.co.velrotro.app.R

/**
 * 创建地图标记图标
 */
fun Context.createMarkerIcon(): BitmapDescriptor? {
    // Returns null when the marker drawable cannot be loaded.
    val ivMarker = ContextCompat.getDrawable(this, R.drawable.ic_marker)
    return ivMarker?.run {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        // The bitmap matches the drawable's intrinsic size in pixels.
        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888).let { bitmap ->
            draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }
}

/**
 * 获取 drawable 资源的 Uri
 */
fun Context.markerIconUri(): Uri {
    // The Uri names the marker drawable by its resource id under this package name.
    return Uri.parse("android.resource://$packageName/${R.drawable.ic_marker}")
}
