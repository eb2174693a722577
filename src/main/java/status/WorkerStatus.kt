package status

import androidx.work.Logger

/** The log tag of the constraint-tracking worker, as WorkManager forms its tags. */
object WorkerStatus {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
