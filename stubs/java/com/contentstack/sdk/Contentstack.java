package com.contentstack.sdk;

import android.content.Context;

/**
 * Stand-in for the Contentstack SDK: opens a stack of the delivery API.
 */
public final class Contentstack {
    private Contentstack() {
    }

    public static Stack stack(Context context, String apiKey, String deliveryToken, String environment, Config config) {
        return new Stack(apiKey, deliveryToken, environment, config);
    }
}
