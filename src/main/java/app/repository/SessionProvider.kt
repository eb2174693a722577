package app.repository

import io.reactivex.Single

interface SessionProvider {
    /**
     * Sole member; unlike most repository calls here, it yields Single, not rv.w_2.
     */
    fun getCategories(): Single<List<app.model.CertificateCategory>>
}
