/*
 * Ignores the incoming Boolean and reads the bytes of the file named at construction.
 */
package app.chat2

class ContactUpdateMapper(
    val owner: FileMessageUseCase,
    val name: String
) : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        return owner.fileRepository.readFileBytes(name)
    }
}
