package app.mapper

import retrofit2.HttpException
import retrofit2.Response

/** Fails an upload whose response is not a success (S3 answers a bad checksum or an expired URL so). */
object ExceptionMapper : hv.e_2<Response<*>> {
    override fun accept(response: Response<*>) {
        if (!response.isSuccessful) throw HttpException(response)
    }
}
