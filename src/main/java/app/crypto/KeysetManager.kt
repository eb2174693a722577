package app.crypto

import android.content.Context
import android.os.Build
import com.google.crypto.tink.Aead
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.aead.AeadKeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Builds the Tink primitive from a keyset whose master key is held in the Android Keystore.
 */
class KeysetManager {
    companion object {
        /** The associated data of every encryption: none. */
        @JvmField val ASSOCIATED_DATA = ByteArray(0)

        /** Where the encrypted keyset is kept: its name and its shared-preferences file. */
        const val KEYSET_NAME = "velrotro_keyset"
        const val KEYSET_PREF_FILE = "velrotro_keyset_prefs"
    }

    /**
     * Reading this before initialize finishes throws UninitializedPropertyAccessException.
     */
    lateinit var aead: Aead

    @Throws(IOException::class, GeneralSecurityException::class)
    fun initialize(context: Context) {
        AeadConfig.register()
        val keyTemplate = if (Build.VERSION.SDK_INT > 21) {
            AeadKeyTemplates.AES128_GCM
        } else {
            AeadKeyTemplates.AES256_GCM
        }
        // The keyset is read from (or, on first use, generated into) shared preferences; the
        // Keystore key named by the URI encrypts it. Tink checks that the keyset has one primary
        // ENABLED key and wraps every enabled key into one AEAD.
        val keysetManager = AndroidKeysetManager.Builder()
            .withSharedPref(context, KEYSET_NAME, KEYSET_PREF_FILE)
            .withKeyTemplate(keyTemplate)
            .withMasterKeyUri("android-keystore://velrotro_master_key")
            .build()
        aead = keysetManager.keysetHandle.getPrimitive(Aead::class.java)
    }
}
