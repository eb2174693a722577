/*
 * Declares one Koin module that binds the chat database and each DAO or remote source as a
 * singleton, each built by a definition object from this package. Koin keys every binding by the
 * type in angle brackets, so consumers ask for that type, and the definition names need not match
 * it; for example, AnnounceDao comes from MessageDaoProvider.
 */
package app.di2

import app.data.dao.AddressDao
import app.data.dao.AnnounceDao
import app.data.dao.AnnounceRemote
import app.data.dao.AnnounceStore
import app.data.dao.BlockedUserDao
import app.data.dao.ChannelDao
import app.data.dao.ContactDao
import app.data.dao.ContactRequestDao
import app.data.dao.ContactSyncDao
import app.data.dao.GroupDao
import app.data.dao.InvoiceDao
import app.data.dao.MemberDao
import app.data.dao.MessageDao
import app.data.dao.ReadRecordDao
import app.data.dao.TimestampDao
import app.data.dao.UnreadDao
import app.data.sharedmedia.SharedMediaRemoteSource
import id.co.velrotro.app.data.database.VelroTroDatabase
import org.koin.core.module.Module

/**
 * Holding the module in an object field means it is built once, when AppModules is first accessed,
 * and the same Module instance can then be handed to Koin.
 */
object AppModules {
    // Database and data-source singletons
    val appModule: Module = org.koin.dsl.module {
        // Koin creates a single lazily on first request and reuses it afterwards, so listing the
        // database first does not make it start before the DAOs.
        single<VelroTroDatabase>(definition = ProvideChatDatabaseSingle)
        single<MessageDao>(definition = ProvideChatDaoFactory)
        single<ReadRecordDao>(definition = ReadRecordDaoDefinition)
        single<AnnounceDao>(definition = MessageDaoProvider)
        single<ChannelDao>(definition = DatabaseDaoProvider)
        single<AnnounceStore>(definition = AnnounceStoreDefinition)
        single<UnreadDao>(definition = UnreadDaoDefinition)
        single<InvoiceDao>(definition = InvoiceDaoDefinition)
        single<ContactSyncDao>(definition = ContactSyncDaoDefinition)
        single<BlockedUserDao>(definition = DatabaseAccessDefinition)
        single<GroupDao>(definition = DatabaseDaoDefinition)
        single<TimestampDao>(definition = ChatDatabaseDaoOne)
        single<AddressDao>(definition = ChatDatabaseDaoTwo)
        single<SharedMediaRemoteSource>(definition = ChatDatabaseDaoThree)
        single<AnnounceRemote>(definition = SharedMediaDaoFactory)
        single<MemberDao>(definition = StickerInfoDaoFactory)
        single<ContactDao>(definition = ChatDaoProvider)
        single<ContactRequestDao>(definition = ContactRequestDaoDefinition)
    }
}
