package com.easy.easyedit.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A dialog that slides up from the bottom and shows the layout given as argument "resourceId";
 * once its view exists, onInitView sets it up.
 */
class BottomFragmentDialog : BottomSheetDialogFragment() {
    var onInitView: ((view: View?, dialog: DialogFragment) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(requireArguments().getInt("resourceId"), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitView?.invoke(view, this)
    }
}
