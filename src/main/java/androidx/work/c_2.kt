package androidx.work

/** The shrunk names under which the app asks for WorkManager's results (`ListenableWorker.Result`). */
object c_2 {
    object a_2 {
        @JvmStatic
        fun a_3(): ListenableWorker.Result = ListenableWorker.Result.failure()

        @JvmStatic
        fun b_2(): ListenableWorker.Result = ListenableWorker.Result.retry()

        @JvmStatic
        fun c_3(): ListenableWorker.Result = ListenableWorker.Result.success()
    }
}
