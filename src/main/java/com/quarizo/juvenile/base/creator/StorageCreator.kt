package com.quarizo.juvenile.base.creator

import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppCreator
import com.quarizo.libbase.utils.PreferenceProperty
import com.quarizo.libbase.utils.realmmanagers.RealmSetup
import com.quarizo.libdata.manager.ManagerRegistry

/**
 * Opens the app's stores: the preference-backed managers, the preference delegates and the
 * database.
 */
class StorageCreator : AppCreator() {

    override fun init(application: AbsIGCApplication) {
        // Later creators read these stores, e.g. the crash store.
        ManagerRegistry.init(application)
        PreferenceProperty.init(application)
        RealmSetup.initRealm()
    }
}
