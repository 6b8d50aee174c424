package flow;

import base.BaseActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Collects flow steps and builds a navigator for them.
 */
public interface FlowBuilder {
    /**
     * Returns a builder so steps can be chained.
     */
    @NotNull
    FlowBuilder addFlow(@NotNull FlowStep step);

    /**
     * The navigator is bound to this activity.
     */
    @NotNull
    Navigator build(@NotNull final BaseActivity baseActivity);
}
