package animation

import androidx.annotation.RawRes
import com.airbnb.lottie.LottieComposition

/**
 * Keeps the download animation once the download screen has played it, so the following
 * force-update screens show it as their background (also imported as cache. and jd.AnimationCache).
 */
object AnimationCache {
    private val compositions = mutableMapOf<Int, LottieComposition>()

    fun set(@RawRes animation: Int, composition: LottieComposition) {
        compositions[animation] = composition
    }

    fun get(@RawRes animation: Int): LottieComposition = compositions.getValue(animation)

    fun clear() {
        compositions.clear()
    }
}
