package com.easy.easyedit.application

import android.app.Application
import com.easy.easyedit.model.MyObjectBox
import com.easy.easyedit.model.Settings
import io.objectbox.BoxStore

class App : Application() {
    private val store = lazy { MyObjectBox.builder().androidContext(this).build() }

    /** Opened on first use, so pages that don't read the store run without ObjectBox's native library. */
    val boxStore: BoxStore by store

    override fun onCreate() {
        super.onCreate()
        Settings.init(this)
    }

    override fun onTerminate() {
        if (store.isInitialized()) boxStore.close()
        super.onTerminate()
    }
}
