/*
 * Lazily creates one DisplayStrategyFactory on the first read of displayStrategyProvider. It is
 * wired to the shared AppVersionStore from WhatsNewRepositoryInjector and to the version provider.
 */
package com.tormebex.whatsnew.domain.injector

import com.tormebex.whatsnew.repository.injector.WhatsNewRepositoryInjector
import versioning.AppVersionStoreHolder
import newfeatures.DisplayStrategyFactory

internal object DisplayStrategyProviderInjector {
    private val displayStrategyProviderDelegate: Lazy<DisplayStrategyFactory> =
            lazy(LazyThreadSafetyMode.NONE) {
                DisplayStrategyFactory(WhatsNewRepositoryInjector.whatsNewRepository,
                        AppVersionStoreHolder.versionProvider())
            }

    val displayStrategyProvider: DisplayStrategyFactory by displayStrategyProviderDelegate
}
