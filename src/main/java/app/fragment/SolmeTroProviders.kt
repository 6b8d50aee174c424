/*
 * Builds SolmeTroProvider implementations. The launcher variant combines the given FragmentManager
 * with the composite fragment factory, the shared action dispatcher and the open-in-home action
 * factory, while the unsupported variant returns a discarding handler.
 */
package app.fragment

import androidx.fragment.app.FragmentManager
import solmetro.fragment.DiscardingSolmeTroHandler
import solmetro.fragment.SolmeTroFragmentLauncher
import solmetro.fragment.SolmeTroProvider
import services.ActionFactories
import app.fragment.FragmentFactoryProvider.compositeFragmentFactory
import services.ActionDispatcherProvider

/**
 * Factory for the SolmeTroProvider variants; each call returns a new instance.
 */
object SolmeTroProviders {

    @JvmStatic
    fun solmeTroProvider(fm: FragmentManager): SolmeTroProvider =
        SolmeTroFragmentLauncher(
            fm,
            compositeFragmentFactory(),
            ActionDispatcherProvider.instance,
            ActionFactories.openInHomeActionFactory()
        )

    @JvmStatic
    fun solmeTroUnsupportedProvider(): SolmeTroProvider = DiscardingSolmeTroHandler()

}
