package app.chat2

import app.data.DateItem

/** Pages by repeatedly following the largest id until the last page, then returns all collected items. */
internal class PagedMaxIdCollector(
    private val repository: HealthCardLoader,
) : Function1<List<DateItem>, List<Any?>> {
    override fun invoke(it: List<DateItem>): List<Any?> {
        // Paging starts after the largest id in the input, or from null for an empty input; the
        // input items are not returned.
        var maxId = it.maxByOrNull { item -> item.id }?.id
        val collected = mutableListOf<DateItem>()
        while (true) {
            // Blocks the calling thread for each page.
            val response = repository.healthCardRepository.fetchPage(maxId).blockingGet()
            val isLastPage = response.first
            val page = response.second
            collected.addAll(page)
            if (isLastPage) break
            maxId = page.maxByOrNull { item -> item.id }!!.id
        }
        return collected.toList()
    }
}
