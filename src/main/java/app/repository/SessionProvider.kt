package app.repository

interface SessionProvider {
    /**
     * Sole member; unlike most repository calls here, it yields rv.r_2, not rv.w_2.
     */
    fun getCategories(): rv.r_2<List<app.model.CertificateCategory>>
}
