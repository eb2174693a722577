package app.chat2

import app.repository.ChatService
import app.repository.ExploreService
import app.repository.InvoiceService
import app.repository.SearchApi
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
