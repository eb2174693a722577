/*
 * Gets the data source for the given page, replaces an error with what y1_2(22) returns for it,
 * and converts the result to a Flowable.
 */
package app.chat2

import androidx.camera.core.impl.y1_2
import io.reactivex.internal.operators.single.SingleOnErrorReturn

class PagedSearchMapper(private val owner: ShareUseCase) : (Int) -> Any {
    override fun invoke(it: Int) = SingleOnErrorReturn(owner.chatRepository.dataSource(it), y1_2(22), null).toFlowable()
}
