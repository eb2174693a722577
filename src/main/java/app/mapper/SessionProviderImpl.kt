package app.mapper

import app.preference.AppPreferences
import app.repository.SessionProvider
import io.reactivex.Single

/** The app's SessionProvider: the signed-in session's access token, as the preferences keep it. */
class SessionProviderImpl(private val appPreferences: AppPreferences) : SessionProvider {
    override fun observeSession(): rv.r_2<*> = Single.fromCallable {
        appPreferences.accessToken.ifEmpty { throw IllegalStateException("No signed-in session") }
    }
}
