package com.contentstack.sdk;

/**
 * Stand-in for the Contentstack SDK (not served by Maven Central): the stack settings the app
 * sets. The delivery host is a setting that points at this machine (the local stub server in
 * stubs/server), whatever the region.
 */
public class Config {
    public enum ContentstackRegion { EU }

    ContentstackRegion region = ContentstackRegion.EU;
    String host = System.getProperty("contentstack.host", "http://127.0.0.1:8765/contentstack/");

    public void setRegion(ContentstackRegion region) {
        this.region = region;
    }
}
