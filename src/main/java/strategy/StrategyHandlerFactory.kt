/*
 * Builds a new StrategyHandler for each access list it is given.
 */
package strategy

import config.CountryAccessList

class StrategyHandlerFactory {
    fun create(accessList: CountryAccessList) = StrategyHandler(accessList)
}
