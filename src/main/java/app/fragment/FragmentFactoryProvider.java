/*
 * Exposes one shared, mutable FragmentFactoryRegistry through a static accessor typed as
 * CompositeFragmentFactory; reassigning the public field changes what later calls return.
 */
package app.fragment;

import com.tormebex.login.fragment.CompositeFragmentFactory;

import login.fragment.FragmentFactoryRegistry;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class FragmentFactoryProvider {
    public static FragmentFactoryRegistry fragmentFactory = new FragmentFactoryRegistry();

    @NotNull
    @JvmStatic
    public static final CompositeFragmentFactory compositeFragmentFactory() {
        return fragmentFactory;
    }
}
