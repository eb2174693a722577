/*
 * Reduces a list of Result values to one outcome: complete() if any succeeded, otherwise an error
 * chosen by the list size and the failure type. apply lets the same object be used as an RxJava
 * Function by casting and forwarding to invoke.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NotTheMemberException
import id.co.velrotro.domain.model.exception.UnknownException

class ResultMerger : (List<Result<*>>) -> Any, io.reactivex.functions.Function<List<*>, io.reactivex.CompletableSource> {
    override fun invoke(res: List<Result<*>>): Any {
        // One successful result is enough to complete
        val anySuccess = res.any { it.isSuccess }

        val result = when {
            anySuccess -> {
                dv.b_2.complete()
            }

            // A lone failure keeps its meaning: IgnoreException completes, NotTheMemberException
            // is re-emitted as is, and anything else becomes UnknownException.
            res.size == 1 -> {
                val error = res.first().exceptionOrNull()
                when (error) {
                    is IgnoreException -> {
                        dv.b_2.complete()
                    }

                    is NotTheMemberException -> {
                        dv.b_2.error(error)
                    }

                    else -> {
                        dv.b_2.error(UnknownException())
                    }
                }
            }

            else -> {
                // Two or more failures, or an empty list, end in UnknownException and drop the
                // original errors; for example, two IgnoreException failures still produce an
                // error.
                dv.b_2.error(UnknownException())
            }
        }
        return result
    }

    companion object {
        val instance = ResultMerger()
    }

    /** As the Rx mapper of a list of per-channel results: the Completable that invoke builds. */
    @Suppress("UNCHECKED_CAST")
    override fun apply(res: List<*>): io.reactivex.CompletableSource =
        invoke(res as List<Result<*>>) as io.reactivex.CompletableSource
}
