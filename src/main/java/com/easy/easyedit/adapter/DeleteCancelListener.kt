/*
 * Dialog button callback that only dismisses the dialog it receives.
 */
package com.easy.easyedit.adapter

import android.content.DialogInterface

internal object DeleteCancelListener : (DialogInterface) -> Unit {
    override fun invoke(di: DialogInterface) = di.dismiss()
}
