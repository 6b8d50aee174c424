package receiver

/**
 * A screen showing the balance, asked to fetch it again.
 */
interface BalanceView {
    fun callForBalanceUpdate()
}
