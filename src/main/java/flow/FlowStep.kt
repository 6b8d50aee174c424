/*
 * A navigation flow step with replaceable start, skip and stop handlers, a result Bundle and an
 * optional activity class.
 */
package flow

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import flowcontext.FlowContext

interface FlowStep {

    var start: (FlowContext) -> Unit

    var skip: (FlowStep) -> Unit

    var stop: () -> Bundle

    var result: Bundle

    val view: Class<out AppCompatActivity>?

}
