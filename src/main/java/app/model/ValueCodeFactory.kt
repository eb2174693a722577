/*
 * Maps ints to ValueCode; 1 and 2 reuse singletons, and any other value is wrapped in a new
 * OtherValueCode.
 */
package app.model

object ValueCodeFactory {
    fun ofCode(code: Int): ValueCode {
        return when(code) {
            1 -> ValueCode.FirstValueCode
            2 -> ValueCode.SecondValueCode
            else -> ValueCode.OtherValueCode(code)
        }
    }
}
