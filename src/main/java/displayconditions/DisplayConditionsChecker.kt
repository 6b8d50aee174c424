package displayconditions

import android.content.Context
import com.tormebex.whatsnew.domain.injector.DisplayStrategyProviderInjector
import storage.prefs.PersistenceHolder
import whatsnew.WhatsNewHolder

/**
 * Decides whether the what's-new dialog is due: the strategy of the configured display mode must
 * say so (for Hidden: features listed and the version code above the one last shown).
 */
class DisplayConditionsChecker private constructor() {

    interface Callback {
        fun onDisplayConditionsMet()
    }

    fun checkDisplayConditions(callback: Callback) {
        val strategy = DisplayStrategyProviderInjector.displayStrategyProvider.get(WhatsNewHolder.configuration.displayMode)
        if (strategy.shouldBeDisplayed()) {
            callback.onDisplayConditionsMet()
        }
    }

    companion object {
        private val instance = DisplayConditionsChecker()

        /**
         * The context gives the store where the last shown version is kept, if none is set yet.
         */
        @JvmStatic
        fun getInstance(context: Context): DisplayConditionsChecker {
            PersistenceHolder.set(context)
            return instance
        }
    }
}
