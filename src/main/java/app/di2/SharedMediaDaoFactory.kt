/*
 * Supplies an AnnounceRemote by asking the VelroTroDatabase obtained through p1.a for its
 * shared-media DAO.
 */
package app.di2

import app.data.dao.AnnounceRemote
import id.co.velrotro.app.data.database.VelroTroDatabase
import c50.f
import z40.a_2

/**
 * Factory for creating SharedMediaDao instances.
 */
object SharedMediaDaoFactory : Function2<f, a_2, AnnounceRemote> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): AnnounceRemote {
        // The result is exactly what getSharedMediaDao() returns, typed as AnnounceRemote; no
        // extra object is built around it.
        return p1.a<VelroTroDatabase>(
            qualifier = null,
            clazz = VelroTroDatabase::class,
            parameters = null,
        ).getSharedMediaDao()
    }
}
