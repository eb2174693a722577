package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import app.action.getThemeColor

/** Sizes in dp turned into pixels for the screen, dimension resources, theme colours and permission checks. */
object DimensionUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dip(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun toPx(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun toPxFloat(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun getDimension(context: Context, @DimenRes id: Int): Float = context.resources.getDimension(id)

    @JvmStatic
    fun getDimensionPixelSize(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun resolveAttr(context: Context, @AttrRes attr: Int): Int = context.getThemeColor(attr)

    /** True when every one of [permissions] is granted. */
    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** True when either the fine or the coarse location permission is granted. */
    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)
}

/** [dp] density-independent pixels in whole pixels of this context's screen. */
fun Context.dpFromContext(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** [dp] density-independent pixels in whole pixels of this context's screen. */
fun Context.dpToPx(dp: Int): Int = DimensionUtils.dpToPx(this, dp)

/** The colour state list of the colour resource [colorRes]. */
fun Context.tintList(@ColorRes colorRes: Int): ColorStateList = requireNotNull(ContextCompat.getColorStateList(this, colorRes))

/** The colour of the colour resource [colorRes] in this context's theme. */
fun Context.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
