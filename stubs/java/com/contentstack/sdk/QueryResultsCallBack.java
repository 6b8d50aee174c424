package com.contentstack.sdk;

/**
 * Stand-in for the Contentstack SDK: receives a query's entries, or its error, on the main thread.
 */
public abstract class QueryResultsCallBack {
    public abstract void onCompletion(ResponseType responseType, QueryResult queryResult, Error error);
}
