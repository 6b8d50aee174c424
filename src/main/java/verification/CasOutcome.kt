package verification

import verification2.VerificationStep

/**
 * Holds either a PellezaResult error or a VerificationStep success.
 */
sealed class CasOutcome {
	data class Error(val error: PellezaResult): CasOutcome()
	data class Success(val solmeTro: VerificationStep): CasOutcome()
}
