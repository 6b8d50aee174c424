package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import com.tormebex.viewbinding.FragmentViewBindingDelegate

/**
 * The fragment's view binding as a property: `val binding by viewBinding(SomeBinding::bind)`.
 */
fun <T> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, viewBindingFactory)
