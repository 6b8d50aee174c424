package pin.view

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.tormebex.pin.presentation.widgets.AnimatedPinInput

// selector 0 loads the success animation, any other value the error animation
class AnimatedPinInputListener(
  private val pinInput: AnimatedPinInput,
  private val selector: Int
) : LottieListener<LottieComposition> {
  /**
   * A null result is passed on to the composition unchanged.
   */
  override fun onResult(result: LottieComposition?) {
    if (selector == 0) {
      pinInput.successAnimation.composition = result
    } else {
      pinInput.errorAnimation.composition = result

    }
  }
}
