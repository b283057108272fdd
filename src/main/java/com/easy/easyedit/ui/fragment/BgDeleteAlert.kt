/*
 * Fills an Anko alert that asks the user to confirm deleting a custom background picture.
 * Confirming drops that picture's path from the stored '&'-joined list and from bgResources, then
 * removes its button from the background row; cancelling is handled by BgDeleteCancel.
 */
package com.easy.easyedit.ui.fragment

import androidx.appcompat.app.AlertDialog
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.activityext.bgResources
import com.easy.easyedit.util.d
import org.jetbrains.anko.AlertBuilder

class BgDeleteAlert (private val bgLongClick:BgLongClickListener) : (AlertBuilder<out AlertDialog>) -> Unit {
    override fun invoke(alert: AlertBuilder<out AlertDialog>) {
        alert.message = "确定要删除此背景吗?"
        alert.positiveButton("删除") {
            val kept= mutableListOf<String>()
            // Every entry equal to the path is skipped, so any duplicates of it are dropped as
            // well.
            Settings.customBgList.split("&").toMutableList().forEach{
                if(it!=bgResources[bgLongClick.index]) kept.add(it)
            }
            Settings.customBgList=kept.joinToString ("&" )
            alert.d(bgResources[bgLongClick.index])
            // The entry is removed only after the reads above, because the filter and the log both
            // need the path stored under this index.
            bgResources.remove(bgLongClick.index)

            bgLongClick.llBackground.removeView(bgLongClick.view)
            alert.d(Settings.customBgList)
        }
        alert.negativeButton("取消",BgDeleteCancel)
    }

}
