/*
 * Builds a chain for a URI string. It resolves the string through the file repository, passes the
 * result through LongToEntity and then RemoteUrlLoader, saves the file path on success, and maps
 * the file to a list with FileToListMapper.
 */
package app.chat2

import app.mapper.TaggedConsumer
import app.fallback.FallbackFunction
import app.healthcard.LambdaAdapter
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleDoOnSuccess

internal class ResolveUriStringMapper(
    private val controller: UseCaseDependencies
) : (String) -> Any {

    override fun invoke(uriString: String): Any {
        val w = controller.fileRepository.resolveUri(uriString)
        val nb = LongToEntity(controller)
        val c = LambdaAdapter(3, nb)
        val l = rv.l_2(w, c)
        val ob = RemoteUrlLoader(controller, uriString)
        val u = MappingFunctionAdapter(26, ob)
        val l1 = rv.l_2(l, u)
        val pb = SaveFilePathAction(controller, uriString)
        val i0 = TaggedConsumer(5, pb)
        val j = SingleDoOnSuccess(l1, i0)
        val l5 = SwitchMappingAdapter(21, FileToListMapper)
        val s = rv.s_2(j, l5)
        val b = FallbackFunction(20)
        // An error from any step, the path save included, is replaced by a value from
        // FallbackFunction(20) and is not emitted.
        return (SingleOnErrorReturn(s, b, null))
    }
}
