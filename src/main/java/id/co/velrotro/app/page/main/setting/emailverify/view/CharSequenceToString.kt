/*
 * Exposes CharSequence-to-String conversion as a singleton function value for any (CharSequence)
 * -> String parameter.
 */
package id.co.velrotro.app.page.main.setting.emailverify.view

object CharSequenceToString : (CharSequence) -> String {
    override fun invoke(it: CharSequence): String = it.toString()
}
