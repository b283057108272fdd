/*
 * Callback that simply dismisses whichever dialog interface it is handed.
 */
package com.easy.easyedit.adapter

import android.content.DialogInterface

internal object EditTitleCancelListener : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) = dialog.dismiss()
}
