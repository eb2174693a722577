/*
 * Supplies a GroupDao by resolving the VelroTroDatabase from the Koin scope and returning the
 * result of its getAddressDao method.
 */
package app.di2

import app.data.dao.GroupDao
import id.co.velrotro.app.data.database.VelroTroDatabase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object DatabaseDaoDefinition : Lambda<GroupDao>(2), Function2<Scope, a_2, GroupDao> {
    override fun invoke(scope: Scope, params: a_2): GroupDao {
        return scope.get<VelroTroDatabase>().getAddressDao()
    }
}
