package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered for the fetch-balance action that the balance alarm sends: each broadcast asks the
 * view for a fresh balance.
 */
class BalanceFetchedReceiver(private val balanceView: BalanceView) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        balanceView.callForBalanceUpdate()
    }
}
