package app.di2

import id.co.velrotro.app.data.database.VelroTroDatabase
import org.koin.core.module.Module

fun Module.addDraftDaoModules() {
    // Pulls from the same VelroTroDatabase as the message DAO and is cached once.
    single { get<VelroTroDatabase>().getDraftDao() }
}
