package selrolin

import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

/** The alert shown when storage access was denied: [message], Settings opens the app's settings. */
internal fun StorageDeniedAlertAction(message: String, activity: ReceiveSharedActivity) =
    app.selrolin.alertErrorBuilder(message, activity)
