/*
 * Routes each scanned string by scan mode and by content. In SCANNER mode the text is only stored
 * as the session name. Otherwise, text containing "{?}" is dispatched by its type prefix, links
 * under the cert host open LorreDex, and anything else goes to the URI opener, with the
 * unsupported-format dialog shown if that throws.
 */
package scan

import android.content.Intent
import app.extensions.launchActivity
import app.action.openUri
import app.log.Logger2
import id.co.velrotro.app.page.lorredex.LorreDexActivity
import id.co.velrotro.app.page.main.scan.Sid9ScanResultActivity
import java.net.URI

class ScanResultHandler(private val fragment: ScanFragment):(String)->Unit{
    override fun invoke(scannedResult: String) {
        Logger2.forest.verbose("scannedResult: $scannedResult")
        when(fragment.scanMode.value){
            ScanFragment.Sid9Mode.SCANNER ->{
                // Only the session store's name changes here; no analytics are sent and no screen
                // opens.
                fragment.sessionStore.value.name.value = scannedResult
            }
            else->{
                if(scannedResult.contains("{?}")){
                    // Sid9 codes carry their type before the first separator.
                    val dataSet = scannedResult.split("{?}")
                    // For "0002{?}A{?}B", dataSet is ["0002", "A", "B"] and the type is "0002";
                    // split never returns an empty list, so first() cannot throw.
                    val sid9Type = dataSet.first()
                    fragment.analytics.value.trackerComposite.trackEventWithProperties("Sid9_Main_ScanSuccess", mapOf("type" to sid9Type))
                    when (sid9Type){
                        "0001", "9001"->{
                            fragment.runAction {
                                // Types 0001 and 9001 search for a contact using the whole scanned
                                // text, not just its parts.
                                fragment.searchSid9Contact(scannedResult)
                            }
                        }
                        "0002"->{
                            fragment.runAction {
                                fragment.loadSid9Invoice(dataSet)
                            }
                            return
                        }
                        else->{
                            // Unknown Sid9 types open the result activity, passing the raw text
                            // under "key_result".
                            val context = fragment.requireActivity()
                            val intent = Intent(context, Sid9ScanResultActivity::class.java)
                            intent.putExtra("key_result", scannedResult)
                            context.startActivity(intent)
                        }
                    }
                }else if(scannedResult.startsWith("https://cert.code-cert.com/")){
                    // A path "/a/b" splits into ["", "a", "b"], so index 1 is the type and index 2
                    // the version; missing parts become empty strings.
                    val dataSet = URI(scannedResult).path.split("/")
                    val lorreDexType = dataSet.getOrElse(1) { "" }
                    val lorreDexVersion = dataSet.getOrElse(2) { "" }
                    fragment.analytics.value.trackerComposite.trackEventWithProperties(
                            "Sid9_Main_ScanSuccess",
                            mapOf("type" to "lorredex/$lorreDexType/$lorreDexVersion")
                    )
                    launchActivity(fragment.requireContext(), LorreDexActivity::class.java, arrayOf("key_sid9" to scannedResult))
                } else runCatching { fragment.context?.openUri(scannedResult) }.onFailure {
                    fragment.runAction {
                        fragment.unsupportedFormatDialog.value.show()
                    }
                    fragment.analytics.value.trackerComposite.trackEvent("Sid9_Main_ScanError")
                }
            }
        }
    }
}
