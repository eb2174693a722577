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
        // Attributes are key/value pairs ended by NONE. Without recordable, the pair becomes NONE,
        // 0, so the list ends there. From version 3 upward, both ES2 and ES3 rendering are
        // requested.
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
        // Only one matching config is requested; numConfigs receives how many were found.
        val configs = arrayOfNulls<EglConfig>(1)
        val numConfigs: IntArray = intArrayOf(0)
        val nativeConfigs = arrayOfNulls<EGLConfig>(configs.size)
        val res = EGL14.eglChooseConfig(
            display.display, attributeList, 0, nativeConfigs, 0,
            configs.size, numConfigs, 0
        )
        if (res) {
            // Each native config is wrapped, and an empty slot stays null.
            for (i in IntRange(0, configs.lastIndex)) {
                val config = nativeConfigs[i]
                configs[i] = if ((config == null)) null else EglConfig(config)

            }
        }
        // Null when the call fails, and also when it succeeds with no match, because the only slot
        // then stays empty.
        return if (res) { configs[0] } else { null }

    }

        /**
         * Reads the extra [id] of [intent] as the type named by [typeClass]; null if it is absent.
         */
        @JvmStatic
        fun getIntentExtra(intent: Intent,id:String,typeClass:KClass<*>) : Any? {
            // Dispatch uses the lowercase simple class name. Int::class yields int and a boxed
            // Integer yields integer, so both read an int extra.
            val typeString =  typeClass.java.simpleName.lowercase(Locale.ROOT)
            return when {
                // Because a missing key returns null here, the defaults below apply only when the
                // stored extra has another type.
                !intent.hasExtra(id) -> null
                (typeString == "boolean") -> intent.getBooleanExtra(id, false)
                (typeString == "byte") -> intent.getByteExtra(id, (-1).toByte())
                (typeString == "short") -> intent.getShortExtra(id, (-1).toShort())
                (typeString == "long") -> intent.getLongExtra(id, (-1L))
                (typeString == "char") -> intent.getCharExtra(id, ' ')
                (typeString == "int") || (typeString == "integer") -> intent.getIntExtra(id, -1)
                (typeString == "double") -> intent.getDoubleExtra(id, Float.NaN.toDouble())
                (typeString == "float") -> intent.getFloatExtra(id, Float.NaN)
                // Parcelable is tested before Serializable, so a class implementing both is read
                // as Parcelable. Any other type throws IllegalArgumentException.
                Parcelable::class.java.isAssignableFrom(typeClass.java)  -> intent.getParcelableExtra<Parcelable>(id)
                Serializable::class.java.isAssignableFrom(typeClass.java) -> intent.getSerializableExtra(id)
                else -> throw java.lang.IllegalArgumentException()
            }
        }

        /**
         * Stores [value] as the extra [id] of [intent], typed as named by [typeClass].
         */
        @JvmStatic
        fun putIntentExtra(intent: Intent,id:String,typeClass:KClass<*>,value:Any?){
            // The value must be of the named type. A mismatch, or null for any type, fails at the
            // cast.
            var typeString = typeClass.java.simpleName.lowercase(Locale.ROOT)
            when {

                (typeString == "boolean") -> intent.putExtra(
                    id,
                    value as Boolean
                )
                (typeString == "byte") -> intent.putExtra(
                    id,
                    value as Byte
                )
                (typeString == "short") -> intent.putExtra(
                    id,
                    value as Short
                )
                (typeString == "long") -> intent.putExtra(
                    id,
                    value as Long
                )
                (typeString == "char") -> intent.putExtra(
                    id,
                    value as Char
                )
                (typeString == "int") || (typeString == "integer") -> intent.putExtra(
                    id,
                    value as Int
                )
                (typeString == "double") -> intent.putExtra(
                    id,
                    value as Double
                )
                (typeString == "float") -> intent.putExtra(
                    id,
                    value as Float
                )
                // Keeps the same Parcelable-before-Serializable order as getIntentExtra, so both
                // sides pick the same branch.
                Parcelable::class.java.isAssignableFrom(typeClass.java) -> intent.putExtra(
                    id,
                    value as Parcelable
                )
                Serializable::class.java.isAssignableFrom(typeClass.java) -> intent.putExtra(
                    id,
                    value as Serializable
                )
                else -> throw java.lang.IllegalArgumentException()
            }

        }
    }

    override fun get(): Any? {
        val items = SerializerDefaults.items
        return da_2.b.zza().z()
    }

    constructor()

    constructor(context: Context, owner: t_2)

}
