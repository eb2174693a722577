package app.callbacks

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import id.co.velrotro.app.R
import id.co.velrotro.app.page.prize.BelreVoActivity
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

// Shared callback object; [kind] selects which body runs for the methods that serve several uses.
// The built copy keeps the file write and the receipt list's menu; the first commit's whole class
// (kinds 9, 10, 12 and the message paging request, which no caller creates) stands in
// src/main/shrunk/app/callbacks/MultiTaskHandler.kt.
class MultiTaskHandler : io.reactivex.CompletableOnSubscribe, Toolbar.OnMenuItemClickListener {
    /**
     * Each method casts these to the types it expects for the current use, so a mismatched pair
     * throws ClassCastException at the first cast.
     */
    val first: Any
    val second: Any
    val kind: Int

    /**
     * Kind 13 pairs bytes with a target path; a() writes the file for any kind other than 9, 10
     * and 12.
     */
    constructor(bytes: ByteArray, filePath: String) {
        kind = 13
        first = bytes
        second = filePath
    }


    constructor(first: Any, kind: Int, second: Any) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun subscribe(emitter: io.reactivex.CompletableEmitter) {

        val path = second as String
        val bytes = first as ByteArray
        try {
            val file = File(path)

            // Missing parent directories are created first, because opening the stream fails
            // without them.
            if (file.parentFile != null && !file.parentFile.exists()) {
                file.parentFile?.mkdirs()
            }

            if (!file.exists()) {
                file.createNewFile()
            }

            // FileOutputStream truncates an existing file, so the result holds only these bytes.
            FileOutputStream(file).use { stream ->
                stream.write(bytes)
            }
            emitter.onComplete()
        } catch (e: IOException) {
            g50.a_2.a.e(e)
            emitter.onError(e)
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val activity: ReceiptListActivity = first as ReceiptListActivity
        val toolbar: View = second as Toolbar

        if (menuItem.itemId == R.id.prize) {
            activity.analyticsTracker.eventTracker.trackEvent("Sid9Wallet_Main_clickMyPrize")
            val context: Context = toolbar.context
            val intent: Intent = Intent(
                context,
                BelreVoActivity::class.java
            )

            context.startActivity(intent)
        }

        // Returns true for every item, so clicks on items other than the prize are consumed
        // without any action.
        return true
    }

}
