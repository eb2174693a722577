package util

import android.content.Context
import android.content.Intent

/** Shares [text] as plain text with the app [packageName], or with any app the user picks when it is null. */
fun shareToPackage(context: Context, text: String, packageName: String?) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    if (packageName != null) {
        context.startActivity(intent.setPackage(packageName))
    } else {
        context.startActivity(Intent.createChooser(intent, null))
    }
}

/** Shares [text] through the system chooser, titled [title] when one is given. */
fun shareToDefault(context: Context, title: CharSequence?, text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(intent, title))
}
