package start

import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import kotlinx.coroutines.Dispatchers
import org.robolectric.RuntimeEnvironment

/**
 * Runs the unique work [name] as WorkManager does on a device once its constraints are met: the worker class of its
 * last request, made by the app's worker factory with the input it was enqueued with (the host's job scheduler
 * never starts the job). Returns the worker's result.
 */
fun runWork(name: String): ListenableWorker.Result {
    var result: ListenableWorker.Result? = null
    kotlin.concurrent.thread { result = runWorkOnThisThread(name) }.join() // WorkManager's database refuses the main thread
    return result!!
}

private fun runWorkOnThisThread(name: String): ListenableWorker.Result {
    val app = RuntimeEnvironment.getApplication()
    val work = WorkManager.getInstance(app) as WorkManagerImpl
    val id = work.getWorkInfosForUniqueWork(name).get().last().id
    val spec = work.workDatabase.workSpecDao().getWorkSpec(id.toString())!!
    val executor = work.workTaskExecutor
    val params = WorkerParameters(id, spec.input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
        work.configuration.executor, Dispatchers.Default, executor, work.configuration.workerFactory,
        WorkProgressUpdater(work.workDatabase, executor), WorkForegroundUpdater(work.workDatabase, work.processor, executor))
    val worker = work.configuration.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, params)!!
    return (worker as RxWorker).createWork().blockingGet()
}
