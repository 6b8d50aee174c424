/*
 * Turns a numeric download error code into a user-facing message from ErrorMessages.
 */
package app.errors2

import messages.ErrorMessages

object DownloadErrorMapper : ErrorMapper {
    /**
     * The HTTP range wins first, so 404 is formatted into the HTTP message; codes such as 1003 or
     * 0 fall through to the generic message.
     */
    override fun map(errorCode:Int) = when(errorCode) {
        in 400..599 -> ErrorMessages.errorHttpCode.format(errorCode)
        1009-> ErrorMessages.errorFileAlreadyExists
        1008-> ErrorMessages.errorCanNotResume
        1007-> ErrorMessages.errorDeviceNotFound
        1006-> ErrorMessages.errorInsufficientSpace
        1005-> ErrorMessages.errorTooManyRedirects
        1004-> ErrorMessages.errorHttpDataError
        1002-> ErrorMessages.errorUnhandledHttpCode
        1001-> ErrorMessages.errorFileError
        1000-> ErrorMessages.errorUnknown
        else -> ErrorMessages.errorGeneric.format(errorCode)
    }
}
