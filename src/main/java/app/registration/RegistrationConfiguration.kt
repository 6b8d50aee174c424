/*
 * Holds the registration URL as a value type visible only inside this module.
 */
package app.registration

internal data class RegistrationConfiguration(val registerUrl: String)
