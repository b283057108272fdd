package com.easy.easyedit.ui.fragment

import android.content.Intent
import android.view.View
import com.easy.easyedit.ui.activity.EditActivity

/**
 * The custom-background button: lets the user pick a picture; ActivityResultListener takes it.
 */
class CustomColorClickListener(private val activity: EditActivity) : View.OnClickListener {
    companion object {
        const val REQUEST_PICK_BACKGROUND = 0x0B6
    }

    override fun onClick(v: View?) {
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_BACKGROUND)
    }
}
