package com.easy.easyedit.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.SwitchCompat
import com.easy.easyedit.R
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.activity.EditActivity
import com.easy.easyedit.ui.activityext.loadSetting
import com.xw.repo.BubbleSeekBar

/**
 * The second settings page: the editor settings that it reads and no other page sets (bottom
 * status bar, input toolbar, brightness, background and bar alphas). Each change is stored and
 * applied to the editor at once.
 */
class EditSettingOtherFragment : SuperFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_edit_setting_other, container, false)
        val activity = activity as? EditActivity ?: return v

        v.switch(R.id.sw_bottom_state, Settings.isBottomStateShowAble) {
            Settings.isBottomStateShowAble = it
            activity.loadSetting()
        }
        // The input toolbar follows the keyboard; the menu pass decides whether it shows.
        v.switch(R.id.sw_input_toolbar, Settings.isInputToolBarShowAble) {
            Settings.isInputToolBarShowAble = it
            activity.invalidateOptionsMenu()
        }
        v.switch(R.id.sw_change_light, Settings.isChangeLight) {
            Settings.isChangeLight = it
            if (!it) {
                // loadSetting leaves the window alone when this is off: hand brightness back.
                activity.window.attributes = activity.window.attributes.apply {
                    screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                }
            }
            activity.loadSetting()
        }
        v.seekBar(R.id.sb_brightness, if (Settings.brightness < 0) 50f else Settings.brightness * 100) {
            Settings.brightness = it / 100f
            activity.loadSetting()
        }
        v.seekBar(R.id.sb_bg_alpha, Settings.editBgAlpha.toFloat()) {
            Settings.editBgAlpha = it
            activity.loadSetting()
        }
        v.seekBar(R.id.sb_ui_alpha, Settings.editUiAlpha.toFloat()) {
            Settings.editUiAlpha = it
            activity.loadSetting()
        }
        return v
    }

    private fun View.switch(id: Int, value: Boolean, onChanged: (Boolean) -> Unit) {
        findViewById<SwitchCompat>(id).apply {
            isChecked = value
            setOnCheckedChangeListener { _, isChecked -> onChanged(isChecked) }
        }
    }

    private fun View.seekBar(id: Int, value: Float, onChanged: (Int) -> Unit) {
        findViewById<BubbleSeekBar>(id).apply {
            setProgress(value)
            setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListenerAdapter() {
                override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                    if (fromUser) onChanged(progress)
                }
            })
        }
    }
}
