/*
 * Provides Koin definitions as singleton function objects: each invoke fetches the database from
 * the resolving scope and returns one of its DAO getters, so a DAO can only be resolved after the
 * database itself is bound. The ParametersHolder argument is there to match Koin's definition type
 * and is never read. Whether callers share one DAO instance depends on how the module registers
 * these objects and on the database's own getter.
 */
package app.di2

import app.data.dao.ReadRecordDao
import app.data.dao.AnnounceStore
import app.data.dao.UnreadDao
import app.data.dao.InvoiceDao
import app.data.dao.ContactSyncDao
import app.data.dao.ContactRequestDao
import id.co.velrotro.app.data.database.VelroTroDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The DAO definitions that AppModules binds: each hands out the DAO of the one VelroTroDatabase.

object ReadRecordDaoDefinition : Function2<Scope, ParametersHolder, ReadRecordDao> {
    /**
     * scope.get throws when no database definition is reachable from this scope, so resolving any
     * DAO in this file fails the same way.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ReadRecordDao = scope.get<VelroTroDatabase>().getReadRecordDaoV1()
}

object AnnounceStoreDefinition : Function2<Scope, ParametersHolder, AnnounceStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): AnnounceStore = scope.get<VelroTroDatabase>().getDraftDao()
}

object UnreadDaoDefinition : Function2<Scope, ParametersHolder, UnreadDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): UnreadDao = scope.get<VelroTroDatabase>().getInvoiceDao()
}

object InvoiceDaoDefinition : Function2<Scope, ParametersHolder, InvoiceDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): InvoiceDao = scope.get<VelroTroDatabase>().getNotificationDao()
}

object ContactSyncDaoDefinition : Function2<Scope, ParametersHolder, ContactSyncDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContactSyncDao = scope.get<VelroTroDatabase>().getContactSyncDao()
}

object ContactRequestDaoDefinition : Function2<Scope, ParametersHolder, ContactRequestDao> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContactRequestDao = scope.get<VelroTroDatabase>().getContactRequestDao()
}
