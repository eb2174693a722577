package start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's listener (pom.xml) for the threads that tests leave on the host.
 *
 * The host has no platform default handler for uncaught exceptions; Crashlytics, which the app
 * installs, hands each one on to that handler and, finding none, ends the whole test JVM. So the
 * run starts with one that reports the exception, as the platform's does before it ends the app.
 *
 * After each test, a thread of that test still waiting on an MQTT connect token is woken. The host
 * delivers no answer to a finished test's token, so its Dispatchers.Default worker (and each worker
 * queued on the same lock) would stay taken for the rest of the run, and later tests' background
 * work would wait behind them.
 */
class HostThreads : RunListener() {
    init {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught exception in ${thread.name}"); e.printStackTrace() }
    }

    override fun testFinished(description: Description) {
        repeat(40) {
            val waiting = Thread.getAllStackTraces().filterValues { stack ->
                stack.any { it.className == "org.eclipse.paho.android.service.MqttTokenAndroid" && it.methodName == "waitForCompletion" }
            }.keys
            if (waiting.isEmpty()) return
            // A worker queued on the lock takes it next and waits in turn; it is woken on the next round.
            waiting.forEach(Thread::interrupt)
            Thread.sleep(50)
        }
    }
}
