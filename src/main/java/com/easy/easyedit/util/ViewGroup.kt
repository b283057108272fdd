package com.easy.easyedit.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

internal fun ViewGroup.inflate(
    resource: Int,
    attachToRoot: Boolean = false
): View {
    // With the default false, the inflated view is returned but not added.
    return LayoutInflater.from(context).inflate(resource, this, attachToRoot)
}
