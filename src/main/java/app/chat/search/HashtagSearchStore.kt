/*
 * Hashtag search logic shared by any holder of a PostUseCase, two LiveData outputs and a query
 * cache. The implementer owns that state, and the stateless helper object reads and writes it
 * through the store it is passed. Text has its addresses stripped before tags are pulled out.
 * Queries run through the signed-in user into a lookup, sort and pairing chain. Results are posted
 * to LiveData and cached by query. The private extensions at the end adapt repository fields and
 * stream calls to these steps.
 */
package app.chat.search

import androidx.lifecycle.MutableLiveData
import app.lifestyle.LifestyleHashtag
import app.chat2.ContactIdLookup
import app.chat2.PairWithName
import app.chat2.PostUseCase
import app.chat2.SortedListMapper2
import java.util.LinkedHashSet
import java.util.Locale

interface HashtagSearchStore {

    val useCase: PostUseCase
    val results: MutableLiveData<List<LifestyleHashtag>>
    val loading: MutableLiveData<Boolean>
    /**
     * Keys are the queries that cacheResults receives, as given. getCachedHashtag looks up the
     * lowercased form, so only lowercase keys can ever hit.
     */
    val cache: LinkedHashMap<String, List<LifestyleHashtag>>

    object HashtagSearchHelper {

        fun reset(store: HashtagSearchStore) {
            // postValue can be called from any thread; the values reach observers later, on the
            // main thread.
            store.results.postValue(emptyList())
            store.loading.postValue(false)
        }

        fun extractHashtags(
            store: HashtagSearchStore,
            text: String
        ): List<String> {
            val repository = store.useCase.systemRepository
            // Addresses go first, so parts of a link or email never match as tags.
            val partlyCleaned = repository.cleanupPattern().replaceAll("", text)
            val cleaned = repository.extraCleanupPattern().replaceAll("", partlyCleaned)
            return PostUseCase.HASHTAG_PATTERN
                .findAll(cleaned)
                .mapTo(LinkedHashSet()) { it.groupValues[1].lowercase(Locale.US) }
                .toList()
        }

        fun searchHashtags(
            store: HashtagSearchStore,
            query: String
        ) = query.lowercase(Locale.US).let { q ->
            store.useCase.userRepository.loadAll()
                .flatMap(ContactIdLookup(store.useCase, q))
                .map(SortedListMapper2.instance)
                .map(PairWithName(q))
        }

        fun getCachedHashtag(
            store: HashtagSearchStore,
            inputHashtag: String
        ): Pair<String, List<LifestyleHashtag>>? {
            // A lookup for "Food" checks the key "food"; a hit comes back paired with that
            // lowercased key, and a miss gives null.
            val q = inputHashtag.lowercase(Locale.US)
            val hit = store.cache[q]
            return when {
                hit != null -> Pair(q, hit)
                else -> null
            }
        }

        fun findLastHashtag(
            store: HashtagSearchStore,
            input: CharSequence
        ): String? = PostUseCase.TRAILING_HASHTAG_PATTERN
            .findAll(input)
            .lastOrNull()
            ?.groupValues
            ?.get(1)

        fun cacheResults(
            store: HashtagSearchStore,
            query: String,
            hashtags: List<LifestyleHashtag>
        ) {
            store.results.postValue(hashtags)
            // An empty query still updates the results but is never cached.
            if (query.isNotEmpty()) {
                store.cache.put(query, hashtags)
            }
            // Loading is cleared after the results are posted, so observers get the new list
            // before the loading flag turns off.
            store.loading.postValue(false)
        }
    }
}

/** Web addresses: stripped before hashtags are matched, so a link's #fragment is no tag. */
private fun app.repository.SessionApi.cleanupPattern() = apiRegex

/** Email addresses: stripped as well. */
private fun app.repository.SessionApi.extraCleanupPattern() = apiTimeout

private fun Regex.replaceAll(replacement: String, input: String) = replace(input, replacement)

/** The signed-in user (an error when no one is signed in). */
private fun app.repository.UserService.loadAll() = rv.w_2.fromCallable<app.model.User> { getCurrentAddress() ?: throw IllegalStateException("no user is signed in") }

/** Single.flatMap and map for the search's step objects, which are Kotlin functions. */
private fun <T, R> rv.w_2<T>.flatMap(step: (T) -> io.reactivex.SingleSource<out R>): rv.w_2<R> = flatMap(io.reactivex.functions.Function { step(it) })

private fun <T, R> rv.w_2<T>.map(step: (T) -> R): rv.w_2<R> = map(io.reactivex.functions.Function { step(it) })
