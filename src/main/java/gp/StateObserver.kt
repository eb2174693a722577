package gp

import app.mediasave.ToastOnSaveResult
import id.co.velrotro.app.page.main.lifestyle.preview.CapturePreviewActivity

/** The preview's save-result observer: a toast for saved or failed. */
fun StateObserver(activity: CapturePreviewActivity): (Boolean) -> Unit = activity.ToastOnSaveResult()
