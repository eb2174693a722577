/*
 * Emits a list's first element; an empty list or a null first element throws.
 */
package app.chat2

import io.reactivex.Single

object ListToSingleMapper
    : (List<*>) -> Single<*> {
    override fun invoke(list: List<*>): Single<*> {
        return Single.just(list.first()!!)
    }
}
