package app.di2

import app.data.dao.MemberDao
import id.co.velrotro.app.data.database.VelroTroDatabase
import c50.f
import z40.a_2

/**
 * Factory for creating StickerInfoDao instances.
 */
object StickerInfoDaoFactory : Function2<f, a_2, MemberDao> {
    /**
     * The database's MemberDao (its sticker-info DAO getter in the generated database).
     */
    override fun invoke(
        p1: f,
        p2: a_2,
    ): MemberDao {
        return p1.a<VelroTroDatabase>(
            qualifier = null,
            clazz = VelroTroDatabase::class,
            parameters = null,
        ).getMemberDao()
    }
}
