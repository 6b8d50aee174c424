/*
 * Holds a page title for registration, empty unless one is given.
 */
package app.registration

data class RegistrationOrigin(val pageTitle: String = "")
