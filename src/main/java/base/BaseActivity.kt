package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.fragment.FragmentFactoryProvider

/**
 * The app's screens that take part in a flow: an AppCompatActivity the flow navigator drives. A
 * re-created screen rebuilds its fragments through the app's fragment factory, so a dialog
 * registered there (the T&C dialog) comes back with its token and listener.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which restores the saved fragments through this factory.
        supportFragmentManager.fragmentFactory = FragmentFactoryProvider.compositeFragmentFactory().fragmentFactory()
        super.onCreate(savedInstanceState)
    }
}
