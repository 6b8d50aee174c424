package com.contentstack.sdk;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the Contentstack SDK: the entries a query found.
 */
public class QueryResult {
    private final List<Entry> resultObjects;

    QueryResult(List<Entry> resultObjects) {
        this.resultObjects = resultObjects;
    }

    public List<Entry> getResultObjects() {
        return resultObjects;
    }

    /** One entry of a content type: its fields as JSON. */
    public static class Entry {
        private final JSONObject fields;

        Entry(JSONObject fields) {
            this.fields = fields;
        }

        /** The field holding a JSON object, or null. */
        public JSONObject getJSONObject(String key) {
            return fields.optJSONObject(key);
        }
    }
}
