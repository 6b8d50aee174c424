package flow;

import android.os.Bundle;

import navigation.FlowContext;

import activity.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A step in a flow: start receives the flow context, skip receives the step itself, and stop
 * returns the step's outcome.
 */
public interface FlowStep {

    @NotNull
    Function1<FlowContext, Unit> getStart();

    /**
     * The wildcard accepts a callback declared for any supertype of FlowContext.
     */
    void setStart(@NotNull Function1<? super FlowContext, Unit> start);

    @NotNull
    Function1<FlowStep, Unit> getSkip();

    void setSkip(@NotNull Function1<? super FlowStep, Unit> skip);

    @NotNull
    Function0<Bundle> getStop();

    void setStop(@NotNull Function0<Bundle> stop);

    @NotNull
    Bundle getResult();

    void setResult(@NotNull Bundle bundle);

    /**
     * Null when the step has no activity of its own.
     */
    @Nullable
    Class<? extends BaseActivity> getView();

}
