package flowcontext

import android.os.Bundle
import base.BaseActivity

/**
 * What a flow step starts with: the activity hosting the navigation and the previous step's result.
 */
data class FlowContext(val rootActivity: BaseActivity, val result: Bundle)
