package install

import app.pin2.PinLengthValidator
import validation.Validator

object PinValidatorProvider {
    /** The PIN input holds four digits (AnimatedPinInput's dots). */
    private const val PIN_LENGTH = 4

    @JvmStatic
    fun configuredPinValueValidator(): Validator<String> = PinLengthValidator(PIN_LENGTH)
}
