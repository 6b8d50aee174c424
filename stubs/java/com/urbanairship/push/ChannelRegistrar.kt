// Part of the Airship SDK stand-in (com.urbanairship.*; the SDK is not served): what the app plugs
// into the push manager to register this device's push channel.
package com.urbanairship.push

interface ChannelRegistrar {
    /** Registers the channel and returns its id. */
    fun registerChannel(): String
}
