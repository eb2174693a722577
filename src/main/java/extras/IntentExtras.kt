/*
 * Reads and writes intent extras by a type chosen at run time from a KClass. Both functions
 * lower-case the class's simple name to pick a primitive getter or putter. They fall back to
 * Parcelable and then Serializable by assignability, and throw IllegalArgumentException for any
 * other type. The branches match, so a value written with one class reads back with that class.
 */
package extras

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable
import java.util.Locale
import kotlin.reflect.KClass

// Intent extras read and written by the type a caller names; moved out of app.egl.IntentExtrasHelper,
// a merged class that cannot compile as one.

/**
 * Reads the extra [id] of [intent] as the type named by [typeClass]; null if it is absent.
 */
fun getIntentExtra(intent: Intent,id:String,typeClass:KClass<*>) : Any? {
    // Int::class gives "int" and java.lang.Integer gives "integer", which is why int is matched
    // under two names.
    val typeString =  typeClass.java.simpleName.lowercase(Locale.ROOT)
    return when {
        // Checked first, so a missing extra gives null; the defaults below are only returned when
        // the key holds another type.
        !intent.hasExtra(id) -> null
        (typeString == "boolean") -> intent.getBooleanExtra(id, false)
        (typeString == "byte") -> intent.getByteExtra(id, (-1).toByte())
        (typeString == "short") -> intent.getShortExtra(id, (-1).toShort())
        (typeString == "long") -> intent.getLongExtra(id, (-1L))
        (typeString == "char") -> intent.getCharExtra(id, ' ')
        (typeString == "int") || (typeString == "integer") -> intent.getIntExtra(id, -1)
        (typeString == "double") -> intent.getDoubleExtra(id, Float.NaN.toDouble())
        (typeString == "float") -> intent.getFloatExtra(id, Float.NaN)
        // Parcelable is tested before Serializable, so a class that is both is read as Parcelable;
        // String lands in the Serializable branch.
        Parcelable::class.java.isAssignableFrom(typeClass.java)  -> intent.getParcelableExtra<Parcelable>(id)
        Serializable::class.java.isAssignableFrom(typeClass.java) -> intent.getSerializableExtra(id)
        else -> throw java.lang.IllegalArgumentException()
    }
}

/**
 * Stores [value] as the extra [id] of [intent], typed as named by [typeClass].
 */
fun putIntentExtra(intent: Intent,id:String,typeClass:KClass<*>,value:Any?){
    var typeString = typeClass.java.simpleName.lowercase(Locale.ROOT)
    // Every cast is to a non-null type, so a null value, or one not of typeClass, throws.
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
