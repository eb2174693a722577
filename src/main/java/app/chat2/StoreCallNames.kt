package app.chat2

import app.repository.ChatService
import app.repository.ExploreService
import app.repository.InvoiceService
import app.repository.SearchApi
import id.co.velrotro.app.worker.getLastReadTime
import util.ListUtils

// The store calls of the chat engine's small steps, under the names those steps call them by.

/** A list holding [item] alone: the one message that MessageMapper hands on. */
fun <T> ListUtils.wrap(item: T): List<T> = singleton(item)

/**
 * Clears the stored receipts of [month], before its first page is stored again (the receipt list
 * refreshes a month this way).
 */
fun InvoiceService.loadMonthly(month: java.time.YearMonth): mv.o_2 = refreshMonthlyInvoices(month)

/** The message search store (held as receiveSharedRepository). */
val UseCaseDependencies.searchApi: SearchApi get() = receiveSharedRepository

/** The hashtags of the user [userId]'s posts that match [keyword] (the post editor's hashtag list). */
fun ExploreService.fetchUserContent(userId: Int, keyword: String): rv.w_2<*> = fetchUserPostList(userId, keyword)

/** The chat store, where a contact found by phone is saved (NoContactsRecovery reads it by this name). */
val ContactInfoUseCase.url: ChatService get() = chatRepository

/** The user found on the server by [phone] (its id and profile), as the contact search looks it up. */
fun app.repository.UserService.findContacts(phone: String): rv.w_2<app.model.SearchPhone> = addFriendByPhone(phone)

/** The video's (duration in ms, bitrate) read from the file at [uri]; a damaged video has no duration. */
fun app.repository.FileService.resolve(uri: String): rv.w_2<Pair<Int?, Int?>> = deleteFile(uri)

/** Keeps [displayName], the shared file's own name, for its copy at [path] (FileEntryMapper reads it back). */
fun app.repository.SettingsStore.setCustomValue(path: String, displayName: String) = saveShareFileDisplayName(path, displayName)

/** The file name of the shared content at [url]. */
fun app.repository.FileStorage.resolvePath(url: String): String = getFileName(url)

/** The image [file] made ready for upload (scaled and saved as [fileName], a new name when null). */
fun app.repository.MediaService.upload(file: java.io.File, fileName: String?): dv.w_2<java.io.File> = uploadImage(file, fileName)

/** The signed-in user's profile as the server holds it. */
fun app.repository.UserService.loadAll(): rv.w_2<app.model.User> = fetchMyProfile()

/**
 * Tells the server that [message], the newest message of a restored channel, was delivered (the
 * channel's delivered mark was behind it).
 */
fun ChannelSyncer.forwardMessages(message: app.model.Message2): io.reactivex.Completable =
    chatRepository.getLastReadTime(message.channelId, message.id!!)

/** Deletes the local messages [clientMessageIds] of [channelId] (the forward's stand-in messages, once it failed). */
fun ChatService.removeMembers(channelId: Int, clientMessageIds: List<String>) = deleteMessagesLocal(channelId, clientMessageIds)

/** The ids of the users the text mentions (a text message's metadata). */
val app.chat.message.ChatAttachments.attachments: List<Int>? get() = mentionUserIds

/** [text] with each mention of [userIds] written as the user's name (as MessageUseCase.formatTextMentions). */
fun app.repository.GroupApi.applyEffect(text: String, userIds: List<Int>) = leaveGroup(text, userIds)

/** Syncs the messages of [channelId] after [syncMessageId], the last message synced (the whole channel when null). */
fun app.repository.TaskService.resolveSequence(channelId: Int, syncMessageId: Long?) = completeTask(channelId, syncMessageId)

/** Forgets the last shared media id read (the repository's one no-argument step, which IndexedRunnable also runs). */
fun app.repository.MessageRepository.clearCache() = d()

/** Sends the verify mail to the new [email] (the email change's second step, as ChatInteractor.resolveTitle). */
fun app.repository.UserService.checkEmailUsed(email: String): dv.w_2<Any?> = updateEmail(email).map<Any?> { it }

/** The first page of the user's health cards from the server (whether more follow, and the cards). */
fun app.repository.AccountService.load() = fetchHealthCardList(null)

/** Records [messageId] as the newest message held of [channelId]'s latest range (as LatestTimestampUpdater calls it). */
fun ChatService.setUnreadCount(channelId: Int, messageId: Long) = updateLatestRange(channelId, messageId)

/**
 * The page [page] of the user [userId]'s receipts of [month] from the server (InvoiceService names
 * the parameters page, month, size; the API takes the user id, the month and the page).
 */
fun InvoiceService.fetchMonthlyInvoices(userId: Int, month: java.time.YearMonth, page: Int): rv.w_2<*> = fetchInvoices(userId, month, page)

/** The report store, where a report of a post, a comment or a user is sent (ContactsBuilder reads it by this name). */
val PostUseCase.invalidate: app.repository.NotificationApi get() = reportRepository
/**
 * The messages of [channelId] from the server after [fromId] (direction 1) or before it (0), stored
 * with the channel's messages: the chat store's fetch (ChatService.updateReadState), which the
 * restore steps reach through the shared media store.
 */
fun app.repository.MessageRepository.updateReadState(channelId: Int, direction: Int, fromId: Long): rv.w_2<*> =
    org.koin.java.KoinJavaComponent.get<ChatService>(ChatService::class.java).updateReadState(channelId, direction, fromId)

/**
 * The page data of each link in [urls] (written without a scheme they get http://): its title, its
 * description and its image, read from the page's title element and its og: meta tags.
 */
suspend fun app.repository.ListProvider.fetchMetadata(urls: List<String>): List<app.chat.message.UrlMetadata> =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        getRelevantUserList(urls).map { link ->
            val url = link.toString()
            val html = java.net.URL(url).openStream().bufferedReader().use { it.readText() }
            fun meta(property: String): String? =
                Regex("<meta[^>]+property=[\"']og:$property[\"'][^>]+content=[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE)
                    .find(html)?.groupValues?.get(1)
            val title = meta("title") ?: Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
                .find(html)?.groupValues?.get(1)?.trim().orEmpty()
            app.chat.message.UrlMetadata(url, title, meta("description").orEmpty(), meta("image"))
        }
    }

/** Stores [approveAt] as the time the friendship with [userId] was approved (updateLastSeen writes the contact's approveAt). */
fun app.repository.UserService.getContactStatus(userId: Int, approveAt: java.util.Date): io.reactivex.Completable =
    updateLastSeen(userId, approveAt)

/** The signed-in user as stored, read when subscribed (the user whose email verify status is asked). */
fun app.repository.UserService.loadVerifyStatus(): io.reactivex.Single<app.model.User> = io.reactivex.Single.fromCallable { getUser() }

/** The signed-in user's email address. */
fun app.repository.UserService.getEmail(): String = getUser().email

/** Whether the signed-in user's [email] is verified (the server keeps the status by the user's id). */
fun app.repository.UserService.fetchEmailVerifyStatus(email: String): rv.w_2<Boolean> = fetchEmailVerifyStatus(getUserId())
