package app.di2

import id.co.velrotro.app.data.database.VelroTroDatabase
import org.koin.core.module.Module

fun Module.addMessageDaoModules() {
    // Fails to resolve unless VelroTroDatabase is defined; the DAO is then created once and
    // cached.
    single { get<VelroTroDatabase>().getMessageDao() }
}
