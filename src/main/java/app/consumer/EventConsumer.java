package app.consumer;

import verification.CasOutcome;

import verification2.VerificationStep;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Kotlin suspending consumer seen from Java: the outcome is returned directly or delivered through
 * the continuation.
 */
public interface EventConsumer {
    @Nullable
    Object consume(
            @NotNull VerificationStep step,
            @NotNull Continuation<? super CasOutcome> casOutcome
    );
}
