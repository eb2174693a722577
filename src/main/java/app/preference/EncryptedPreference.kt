/*
 * Maps one Kotlin property to one key in the private SharedPreferences file "preference", choosing
 * the typed getter or setter from the runtime type of the default or the new value. With a
 * KeysetManager, String values pass through its AEAD with fixed associated data and Base64 on
 * write and back on read. Other types are stored directly. Each access reads or writes
 * SharedPreferences.
 */
package app.preference

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import app.crypto.KeysetManager
import java.nio.charset.StandardCharsets
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class EncryptedPreference<T: Any>(val key: String,
                                  val defaultValue: T,
                                  val context: Context,
                                  val encryptManager: KeysetManager?): ReadWriteProperty<Any, T> {
    /**
     * Lazy, so the file is opened on first access and not when the owning object is built.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("preference", Context.MODE_PRIVATE)
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return findPreference(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        putPreference(key, value)
    }

    /**
     * String values are stored AEAD-encrypted and Base64-encoded when an encrypt manager is set.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T: Any> findPreference(name: String, def: T): T {
        return when (def) {
            is Long -> preferences.getLong(name, def) as T
            is String -> encryptManager?.let {
                val enc = preferences.getString(name, null)
                // A missing or empty stored value gives null, so the elvis falls back to a plain
                // read: an absent key returns def and a stored "" returns "".
                if (!enc.isNullOrEmpty()) {
                    val encByteArray = Base64.decode(enc, Base64.DEFAULT)
                    // Exceptions from decrypt are not caught here and reach the property reader.
                    val plainByteArr = it.aead.decrypt(encByteArray, KeysetManager.ASSOCIATED_DATA)
                    String(plainByteArr, StandardCharsets.UTF_8)
                } else {
                    null
                }
            } ?: preferences.getString(name, def) ?: ""
            is Int -> preferences.getInt(name, def) as T
            is Boolean -> preferences.getBoolean(name, def) as T
            is Float -> preferences.getFloat(name, def) as T
            else -> throw IllegalArgumentException("Preferences not support this type")
        } as T
    }

    /**
     * The androidx edit block applies its changes asynchronously by default instead of committing.
     */
    private fun <T : Any> putPreference(name: String, value: T) = preferences.edit {
        when (value) {
            is Long -> putLong(name, value)
            is String -> {
                var stored: String = value
                encryptManager?.let {
                    // An empty string is saved unencrypted, matching the read path that treats ""
                    // as not encrypted. For example, "abc" becomes UTF-8 bytes, then ciphertext,
                    // then Base64 text.
                    stored = if (value.isEmpty()) {
                        ""
                    } else {
                        val bytes = value.toByteArray(StandardCharsets.UTF_8)
                        val cipherByteArr = it.aead.encrypt(bytes, KeysetManager.ASSOCIATED_DATA)
                        Base64.encodeToString(cipherByteArr, Base64.DEFAULT)
                    }
                }
                putString(name, stored)
            }
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> throw IllegalArgumentException("Preferences not support this type")
        } 
    }
}
