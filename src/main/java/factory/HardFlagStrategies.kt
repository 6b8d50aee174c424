package factory

import app.consumer.EventConsumer
import app.solmetro.SolmeTroConfigurationHolder
import com.tormebex.solmetro.pelleza.PellezaSolmeTroStrategy
import pelleza.factory.PellezaClientFactory

/**
 * The T&C hard flag is cleared through the Pelleza service the SolmeTro configuration names.
 */
fun flapiHardFlagStrategy(): EventConsumer = PellezaSolmeTroStrategy(
    PellezaClientFactory.pellezaClient(SolmeTroConfigurationHolder.solmeTroConfiguration().pellezaConfiguration)
)
