package com.tormebex.util.model;

import java.io.Serializable;

/**
 * An action the app exposes: its type, its target (usually a whNative:// or web URL) and optional
 * data such as a page URL. Serializable, so it can travel in an Intent.
 */
public class ExposedAction implements Serializable {

    private final ActionType type;
    private final String target;
    private final String data;

    public ExposedAction(Builder builder) {
        this.type = builder.type;
        this.target = builder.target;
        this.data = builder.data;
    }

    public ActionType getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public String getData() {
        return data;
    }

    public static class Builder {
        public ActionType type;
        public String target;
        public String data;

        public Builder setType(ActionType type) {
            this.type = type;
            return this;
        }

        public Builder actionType(ActionType type) {
            return setType(type);
        }

        public Builder setTarget(String target) {
            this.target = target;
            return this;
        }

        public Builder eventTrigger(String target) {
            return setTarget(target);
        }

        public Builder setUrl(String url) {
            this.data = url;
            return this;
        }

        public ExposedAction build() {
            return new ExposedAction(this);
        }
    }
}
