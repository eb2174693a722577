package id.co.velrotro.app.service.call

/** The call service that screens bind to: LiveKitService holds the call. */
typealias CallService = LiveKitService
