/*
 * Supplies a BlockedUserDao by resolving the VelroTroDatabase from the Koin scope and returning
 * what its getReadRecordDao method gives.
 */
package app.di2

import app.data.dao.BlockedUserDao
import id.co.velrotro.app.data.database.VelroTroDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object DatabaseAccessDefinition : Lambda<BlockedUserDao>(2), Function2<Scope, a_2, BlockedUserDao> {
    override fun invoke(scope: Scope, params: a_2): BlockedUserDao {
        return scope.get<VelroTroDatabase>().getReadRecordDao()
    }
}
