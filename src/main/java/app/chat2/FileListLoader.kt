/*
 * Passes the uri to the router and returns its result converted with toFlowable().
 */
package app.chat2

class FileListLoader(private val loader: UriSourceRouter) : Function1<String, Any> {
    override fun invoke(uri: String): Any = loader.invoke(uri).toFlowable()
}
