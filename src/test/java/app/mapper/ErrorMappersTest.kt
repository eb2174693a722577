/*
 * InvoiceErrorMapper turns a failure into a stream that errors. An HTTP error whose JSON body
 * carries a server code it knows becomes a domain exception. A non-JSON body or a non-HTTP failure
 * is re-emitted as the same object.
 */
package app.mapper

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import id.co.velrotro.domain.model.exception.BindDuplicateInvoiceException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Test
import retrofit2.Response
import java.io.IOException

class ErrorMappersTest {

    /**
     * Wraps a 400 response with a JSON-typed body in an HttpException, the shape the mapper
     * parses.
     */
    private fun httpError(body: String) = HttpException(
        Response.error<Any>(400, body.toResponseBody("application/json".toMediaType()))
    )

    @Test
    fun serverCodeBecomesDomainException() {
        InvoiceErrorMapper(httpError("""{"code":"400410","message":"bound"}"""))
            .test().assertError(BindDuplicateInvoiceException::class.java)
    }

    @Test
    fun unreadableErrorsPassThrough() {
        val notJson = httpError("<html>bad gateway</html>")
        InvoiceErrorMapper(notJson).test().assertError(notJson)
        val offline = IOException("offline")
        InvoiceErrorMapper(offline).test().assertError(offline)
    }
}
