/*
 * Helpers for a LottieDrawable. One sets playback speed from the system animator duration scale.
 * One loads a composition from a raw resource only when none is set yet. One attaches an
 * end-of-animation callback that fires once.
 */
package app.extensions;

import android.animation.Animator;
import android.content.Context;
import android.provider.Settings;

import app.text.SimpleAnimatorListener;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class LottieAnimationUtilsKt {

    public final static void setupSystemSpeed(@NotNull LottieDrawable $this$setupSystemSpeed, @NotNull Context context) {
        // Follows the system animator duration scale; a scale of 0 stops the animation
        float systemAnimationSpeed = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
        // Speed is the inverse of the scale, so a scale of 2.0 plays at speed 0.5 and a scale of
        // 0.5 plays at 2.0; the zero check avoids dividing by zero.
        $this$setupSystemSpeed.setSpeed(systemAnimationSpeed != 0 ? 1 / systemAnimationSpeed : 0.0f);
    }

    public final static void loadAnimation(@NotNull LottieDrawable $this$loadAnimation, @NotNull Context context, int rawResId, @NotNull Function0<Unit> onLoaded) {
        // An already-set composition is reused and onLoaded runs at once. Otherwise onLoaded runs
        // from the factory listener, only after the loaded composition has been set on the
        // drawable.
        if ($this$loadAnimation.getComposition() != null) {
            onLoaded.invoke();
        } else {
            LottieCompositionFactory.fromRawRes(context, rawResId).addListener(new LottieListener<LottieComposition>() {
                @Override
                public final void onResult(LottieComposition composition) {
                    $this$loadAnimation.setComposition(composition);
                    onLoaded.invoke();
                }
            });
        }
    }

    public final static void addAnimatorEndListener(@NotNull LottieDrawable $this$addAnimatorEndListener, @NotNull Function1<? super Animator, Unit> onEnd) {
        $this$addAnimatorEndListener.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(@NotNull Animator animation) {
                // The listener removes itself before calling onEnd, so each registration fires at
                // most once even if the drawable plays again.
                $this$addAnimatorEndListener.removeAnimatorListener(this);
                onEnd.invoke(animation);
            }
        });
    }

}
