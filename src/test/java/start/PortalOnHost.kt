package start

import app.mapper.CallManager
import server.ApiServer

/**
 * The venue's portal answers (the internet check the app makes, GET http://portal.example/, as on the venue's network):
 * the setting velrotro.portal.url points the check at [server]'s portal page.
 */
fun portalReachable(server: ApiServer) {
    System.setProperty(CallManager.PORTAL_URL_SETTING, server.url + "portal")
}
