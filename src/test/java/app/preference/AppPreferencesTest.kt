/*
 * AppPreferences uses keys from a KeysetManager. A secret property is stored in the "preference"
 * file in a form that does not contain the plain text, and a new instance reads it back as
 * written. An empty stored user makes reading currentUserId throw NoUserIdException.
 */
package app.preference

import android.content.Context
import app.crypto.KeysetManager
import id.co.velrotro.domain.model.exception.NoUserIdException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The keys are initialized with the context before any AppPreferences is built with them.
     */
    private val keys = KeysetManager().apply { initialize(context) }

    @Test
    fun aSecretIsStoredEncryptedAndReadBackAsWritten() {
        AppPreferences(context, keys).pinCode = "123456"
        val raw = context.getSharedPreferences("preference", Context.MODE_PRIVATE).getString("pin_code", null)!!
        assertFalse(raw.contains("123456"))
        assertEquals("123456", AppPreferences(context, keys).pinCode)
    }

    @Test
    fun noStoredUserMeansNoUserId() {
        val prefs = AppPreferences(context, keys)
        prefs.me = ""
        assertThrows(NoUserIdException::class.java) { prefs.currentUserId }
    }
}
