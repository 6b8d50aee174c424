package com.tormebex.navigator.provider

import com.tormebex.geolocation.flow.GeolocationFlow
import com.tormebex.navigator.domain.FlowNavigator
import com.tormebex.navigator.domain.StateHandler
import com.tormebex.ota.flow.OverTheAirUpdateFlow
import com.tormebex.specialoffers.flow.SpecialOffersFlow

/**
 * Builds the app's one flow navigator, its states logged by StateLogger, with the start-up flows
 * in the order they run: the over-the-air (forced) update, the geolocation gate, then the
 * special-offers (push opt-in) screen.
 */
internal object FlowNavigatorInitializer {
    fun initialize(): FlowNavigator = FlowNavigator(StateHandler().apply { observe(StateLogger) }).apply {
        addFlow(OverTheAirUpdateFlow())
        addFlow(GeolocationFlow())
        addFlow(SpecialOffersFlow())
    }
}
