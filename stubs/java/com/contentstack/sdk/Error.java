package com.contentstack.sdk;

/**
 * Stand-in for the Contentstack SDK: why a query failed.
 */
public class Error {
    private final String errorMessage;

    Error(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
