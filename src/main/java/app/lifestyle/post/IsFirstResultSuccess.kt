/*
 * True only if a first Result exists and succeeded; later ones are ignored.
 */
package app.lifestyle.post

object IsFirstResultSuccess : (List<Result<*>>) -> Boolean {
    override fun invoke(results: List<Result<*>>): Boolean {
        return results.firstOrNull()?.isSuccess == true
    }
}
