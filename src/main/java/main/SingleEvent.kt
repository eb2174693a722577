package main

import android.widget.Toast
import id.co.velrotro.app.page.main.MainActivity

/** Shows each toast message of the app state once; an empty message shows nothing. */
class SingleEvent(private val activity: MainActivity) : (String) -> Unit {

    override fun invoke(message: String) {
        if (message.isNotEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
