/*
 * Ignores its Unit argument and calls sendNotification on repo.invalidate with the captured limit,
 * label and tags.
 */
package app.chat2

class ContactsBuilder(
    private val repo: PostUseCase,
    private val label: String,
    private val limit: Int,
    private val tags: Map<String, app.lifestyle.Choice>
) : (Unit) -> Any {
    override fun invoke(it: Unit): Any {
        return repo.invalidate.sendNotification(limit, label, tags)
    }
}
