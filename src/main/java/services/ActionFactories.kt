package services

import app.actions.ExposedActionFactory
import app.actions.ExternalWithConfirmationActionFactory
import app.intent.Factory
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import navigation.NavigationTarget as Target
import validation.UrlValidator

open class ActionFactories {
    /**
     * Every factory method builds a new instance with its own UrlValidator; nothing is cached or
     * shared between calls.
     */
    companion object {
        /**
         * A factory delivering actions that reload the main web view.
         */
        @JvmStatic
        fun openInHomeWithReloadActionFactory(): Factory<Target, ExposedAction> =
            ExposedActionFactory(
                UrlValidator(),
                "whNative://main/reload",
                ActionType.MAIN_WEB_VIEW,
            )

        /**
         * A factory delivering actions that open in the main web view.
         */
        @JvmStatic
        fun openInHomeActionFactory(): Factory<Target, ExposedAction> =
            ExposedActionFactory(
                UrlValidator(),
                DEEPLINK_OPEN_IN_HOME,
                ActionType.MAIN_WEB_VIEW,
            )

        /**
         * A factory delivering actions that open externally after confirmation.
         */
        @JvmStatic
        fun externalWithConfirmationActionFactory(): ExternalWithConfirmationActionFactory =
            ExternalWithConfirmationActionFactory()

        /**
         * Base deep link for opening in home. The reload factory writes its URL out in full and
         * does not derive it from this.
         */
        private const val DEEPLINK_OPEN_IN_HOME = "whNative://main"
    }
}
