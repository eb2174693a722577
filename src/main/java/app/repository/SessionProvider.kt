package app.repository

interface SessionProvider {
    /**
     * Sole member; unlike most repository calls here, it yields rv.r_2, not rv.w_2.
     */
    fun observeSession(): rv.r_2<*>
}
