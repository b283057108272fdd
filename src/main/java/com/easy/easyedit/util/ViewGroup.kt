package com.easy.easyedit.util

import android.view.LayoutInflater
import android.view.ViewGroup

internal fun ViewGroup.inflate(
    resource: Int,
    attachToRoot: Boolean = false
) {
    // With the default false, the inflated view is created but not added.
    LayoutInflater.from(context).inflate(resource, this, attachToRoot)
}
