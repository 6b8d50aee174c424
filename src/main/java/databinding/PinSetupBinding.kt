package databinding

import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.tormebex.pin.presentation.widgets.NumericKeyboardView
import com.tormebex.pin.presentation.widgets.PinView

/**
 * The views of fragment_pin_setup that the setup screen binds.
 */
class PinSetupBinding(
    val root: ConstraintLayout,
    val pinCta: Button,
    val numericKeyboard: NumericKeyboardView,
    val pinView: PinView
)
