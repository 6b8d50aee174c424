/*
 * Keeps a single AppVersionStore over PersistenceHolder's persistence. It is created on the first
 * read of whatsNewRepository and reused afterwards, and the lazy block applies no locking.
 */
package com.tormebex.whatsnew.repository.injector

import app.versioning.AppVersionStore
import storage.prefs.PersistenceHolder

internal object WhatsNewRepositoryInjector {
    private val whatsNewRepositoryDelegate: Lazy<AppVersionStore> = lazy(LazyThreadSafetyMode.NONE) {
        AppVersionStore(PersistenceHolder.persistence())
    }

    val whatsNewRepository: AppVersionStore by whatsNewRepositoryDelegate
}
