package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's screens that take part in a flow: an AppCompatActivity the flow navigator drives.
 */
open class BaseActivity : AppCompatActivity()
