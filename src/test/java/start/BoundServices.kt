package start

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import org.eclipse.paho.android.service.MqttService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Android creates a bound service of the manifest and hands its binder over; Robolectric is handed them. */
fun bindServices(app: Application, vararg services: Class<out Service> = arrayOf(MqttService::class.java, AddLifestylePostService::class.java)) {
    services.forEach { service ->
        val intent = Intent(app, service)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, service), Robolectric.buildService(service, intent).create().get().onBind(intent)
        )
    }
}
