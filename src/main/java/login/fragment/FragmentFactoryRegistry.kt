/*
 * Creates fragments by asking each registered builder, in the map's iteration order, to build the
 * class name; it uses the first non-null result and otherwise falls back to the default
 * FragmentFactory instantiation.
 */
package login.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.tormebex.login.fragment.CompositeFragmentFactory
import com.tormebex.login.fragment.FragmentBuilder

class FragmentFactoryRegistry(
    private val factories: MutableMap<String, FragmentBuilder> = mutableMapOf()
) : FragmentFactory(), CompositeFragmentFactory {

    override fun add(name: String, builder: FragmentBuilder): CompositeFragmentFactory {
        // A repeated name replaces the earlier builder, and returning this lets calls to add be
        // chained.
        factories[name] = builder
        return this
    }

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        for (builder in factories.values) {
            val fragment = builder.build(className)
            if (fragment != null) {
                return fragment
            }
        }
        return super.instantiate(classLoader, className)
    }

    override fun fragmentFactory(): FragmentFactory =
        this
}
