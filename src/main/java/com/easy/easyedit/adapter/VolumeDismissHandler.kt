/*
 * Shared action that dismisses whichever dialog it receives.
 */
package com.easy.easyedit.adapter

import android.content.DialogInterface

internal object VolumeDismissHandler : Function1<DialogInterface, Unit> {
    override fun invoke(it: DialogInterface) {
        it.dismiss()
    }
}
