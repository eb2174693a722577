package app.mapper

import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import java.util.concurrent.TimeUnit

/** setBackoffCriteria under its shrunk name, with WorkManager's default backoff delay (30 s). */
fun OneTimeWorkRequest.Builder.d(policy: BackoffPolicy, unit: TimeUnit): OneTimeWorkRequest.Builder =
    setBackoffCriteria(policy, unit.convert(WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS), unit)
