package com.contentstack.sdk;

/**
 * Stand-in for the Contentstack SDK: where a query's answer came from.
 */
public enum ResponseType { NETWORK }
