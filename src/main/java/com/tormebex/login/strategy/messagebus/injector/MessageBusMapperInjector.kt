/*
 * Supplies one Gson-backed JSON mapper that parses Error values with ErrorDeserializer and is
 * shared by the message-bus login code.
 */
package com.tormebex.login.strategy.messagebus.injector

import com.tormebex.login.strategy.messagebus.login.model.Error
import com.tormebex.login.strategy.messagebus.login.parser.ErrorDeserializer
import gsonconfig.GsonConfigurator
import gsonmapper.GsonJsonMapper
import app.mapper.JsonMapper

object MessageBusMapperInjector {

    /**
     * The mapper is built on first access and then reused. Kotlin's default lazy synchronizes that
     * first build.
     */
    val messageBusJsonMapper: JsonMapper by lazy {
        val configurator = GsonConfigurator()
        configurator.withTypeAdapter(Error::class.java, ErrorDeserializer())
        val gson = configurator.build()

        GsonJsonMapper(gson)
    }
}
