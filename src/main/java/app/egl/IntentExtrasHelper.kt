/*
 * Holds shared scratch buffers and a single shared instance in its companion, and picks an EGL
 * framebuffer configuration for a display. chooseEglConfig builds an attribute list, asks EGL14
 * for one matching config and wraps the native result in EglConfig. The instance side implements
 * Initializable by returning the value of da_2.b.zza().z().
 */
package app.egl

import android.content.Context
import android.content.Intent
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.os.Parcelable
import androidx.compose.ui.platform.t_2
import app.common.Initializable
import app.common.SerializerDefaults
import com.google.android.gms.internal.measurement.da_2
import egl.EglConfig
import egl.EglConstants
import egl.EglDisplay
import java.io.Serializable
import java.util.Locale
import kotlin.reflect.KClass

class IntentExtrasHelper : Initializable {



    companion object{
        @JvmField
        val buffer = ByteArray(1024)

        @JvmField
        val intBuffer = IntArray(1024)

        @JvmField
        val instance: IntentExtrasHelper = IntentExtrasHelper()

        /**
     * Finds a suitable EGL configuration.
     *
     * @param display  the current display.
     * @param version  the requested OpenGL ES version.
     * @param recordable  true to request a recordable configuration.
     * @return the chosen configuration, or null on failure.
     */
     @JvmStatic
     fun chooseEglConfig(
        display: EglDisplay,
        version: Int,
        recordable: Boolean
    ): EglConfig? {
        // Keys and values alternate and NONE ends the list. When recordable is false, the
        // recordable pair becomes NONE, 0, so the list ends there early. Version 3 or higher
        // requests ES2 and ES3 bits together, while version 2 requests ES2 only.
        val attributeList = intArrayOf(
            EglConstants.RED_SIZE, 8,
            EglConstants.GREEN_SIZE, 8,
            EglConstants.BLUE_SIZE, 8,
            EglConstants.ALPHA_SIZE, 8,
            EglConstants.SURFACE_TYPE, EglConstants.WINDOW_BIT or EglConstants.PBUFFER_BIT,
            EglConstants.RENDERABLE_TYPE, if (version >= 3) EglConstants.OPENGL_ES2_BIT or EglConstants.OPENGL_ES3_BIT_KHR
            else EglConstants.OPENGL_ES2_BIT,
            // 12610 is EGL_RECORDABLE_ANDROID
            if (recordable) 12610 else EglConstants.NONE,
            if (recordable) 1 else 0,
            EglConstants.NONE
        )
        // Length 1 caps the request at a single config, and the native array below takes the same
        // size.
        val configs = arrayOfNulls<EglConfig>(1)
        val numConfigs: IntArray = intArrayOf(0)
        val nativeConfigs = arrayOfNulls<EGLConfig>(configs.size)
        // On success EGL fills nativeConfigs and writes the match count into numConfigs.
        val res = EGL14.eglChooseConfig(
            display.display, attributeList, 0, nativeConfigs, 0,
            configs.size, numConfigs, 0
        )
        if (res) {
            // Native slots that EGL left null stay null rather than being wrapped.
            for (i in IntRange(0, configs.lastIndex)) {
                val config = nativeConfigs[i]
                configs[i] = if ((config == null)) null else EglConfig(config)

            }
        }
        // Success with zero matches still returns the untouched null slot, so callers must check
        // for null either way.
        return if (res) { configs[0] } else { null }

    }
    }

    override fun get(): Any? {
        val items = SerializerDefaults.items
        return da_2.b.zza().z()
    }

    constructor()

    constructor(context: Context, owner: t_2)

}
