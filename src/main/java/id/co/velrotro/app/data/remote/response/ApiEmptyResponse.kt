/*
 * Has no fields or methods, so it can serve as a response type that holds no data.
 */
package id.co.velrotro.app.data.remote.response

class ApiEmptyResponse
