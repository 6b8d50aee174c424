/*
 * Accepts a string of exactly length characters that parses as an Int.
 */
package app.pin2

import validation.Validator

class PinLengthValidator(
    private val length: Int,
) : Validator<String> {

    override fun validate(obj: String): Boolean =
        obj.length == length && obj.toIntOrNull() != null

}
