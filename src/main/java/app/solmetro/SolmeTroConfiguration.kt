/*
 * Holds one PellezaConfiguration, which defaults to a newly built instance.
 */
package app.solmetro

import pelleza.PellezaConfiguration

data class SolmeTroConfiguration(val pellezaConfiguration: PellezaConfiguration = PellezaConfiguration())
