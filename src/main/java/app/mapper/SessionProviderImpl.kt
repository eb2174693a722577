package app.mapper

import app.model.CertificateCategory
import app.preference.AppPreferences
import app.repository.SessionProvider
import id.co.velrotro.app.R
import io.reactivex.Single

/**
 * The app's certificate repository (SessionProvider, the repository of CertificateUseCase): the
 * certificate categories that "My LorreDex" lists, each with its name and icon from the app's
 * resources. Health card certificates have their own list screen; the others share one screen.
 */
class SessionProviderImpl(private val appPreferences: AppPreferences) : SessionProvider {
    override fun getCategories(): Single<List<CertificateCategory>> {
        val context = appPreferences.context
        return Single.just(
            listOf(
                CertificateCategory(context.getString(R.string.Label_CertificateHealthCard), R.drawable.ic_certificate_health_card),
                CertificateCategory(context.getString(R.string.Label_CertificateOther), R.drawable.ic_certificate_other),
            )
        )
    }
}
