package com.easy.easyedit.ui.fragment

import android.view.View
import android.widget.LinearLayout
import com.easy.easyedit.ui.activity.EditActivity
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat

/**
 * Long-press on a custom background tile: asks whether to delete it (BgDeleteAlert), which
 * reads the tile's key, the tile and its row from here.
 */
class BgLongClickListener(
    val index: Int,
    val view: View,
    private val activity: EditActivity,
    val llBackground: LinearLayout
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        activity.alert(Appcompat, BgDeleteAlert(this)).show()
        return true
    }
}
