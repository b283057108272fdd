/*
 * Builds the editor's settings panel. onCreateView inflates the layout and calls initView only
 * when the host is an EditActivity. initView first rebuilds bgResources, adds a button for each
 * stored custom background whose file still exists, and rewrites Settings.customBgList to the
 * surviving paths. It then wires the copy, export, search, color, text-size, background and
 * default controls to Settings and the activity. Background buttons are numbered in the order
 * BgViewFilter yields them, and each number is the key looked up in bgResources on click.
 */
package com.easy.easyedit.ui.fragment

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import com.easy.easyedit.R
import com.easy.easyedit.model.Settings
import com.easy.easyedit.ui.activity.EditActivity
import com.easy.easyedit.ui.activityext.bgResources
import com.easy.easyedit.ui.activityext.initBgResources
import com.easy.easyedit.ui.activityext.loadSetting
import com.easy.easyedit.ui.widget.UndoEditText
import com.easy.easyedit.util.d
import com.xw.repo.BubbleSeekBar
import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.childrenSequence
import org.jetbrains.anko.dip
import java.io.File

class EditSettingBaseFragment : SuperFragment {
    var dialog:DialogFragment?=null
    companion object{
        /**
         * Shared by every instance, so each initView can take the handler registered by the
         * previous one out of activityResultHandler before adding its own.
         */
        var handActivityResult:((Int,Int,Intent?)->Unit)?=null
    }
    constructor(dialog:DialogFragment):super(){
        this.dialog=dialog
    }
    /**
     * The no-arg constructor leaves dialog null, so the search-and-swap button then dismisses nothing.
     */
    constructor():super(){

    }
    // 初化加载View
    private fun initView(v: View) {
        // The cast holds because onCreateView only calls this method after checking that the host
        // is an EditActivity.
        val activity=activity as EditActivity
        val cbTextColor=v.findViewById<AppCompatCheckBox>(R.id.cb_textColor)
        val cbPrimaryColor=v.findViewById<AppCompatCheckBox>(R.id.cb_primaryColor)
        val btnSeekBar=v.findViewById<BubbleSeekBar>(R.id.seekBar)
        val ibtnTextColor=v.findViewById<ImageButton>(R.id.ibt_textColor)
        val ibtnPrimaryColor=v.findViewById<ImageButton>(R.id.ibt_primaryColor)
        val ibtnCustomer=v.findViewById<ImageButton>(R.id.iv_customer)
        val btnDefault=v.findViewById<Button>(R.id.btn_default)
        val llBg=v.findViewById<LinearLayout>(R.id.ll_bg)
        val btnCopy=v.findViewById<Button>(R.id.btn_copy)
        val ibtSearchSwap=v.findViewById<Button>(R.id.btn_search_swap)
        val ibExportLongPic=v.findViewById<Button>(R.id.btn_export_long_pic)


        //加载自定义背景图片
        activity.d(Settings.customBgList)
        val iterator=Settings.customBgList.split("&").toMutableList().iterator()
        // bgResources is rebuilt before custom paths are appended, because each path is stored
        // under the current size. For example, if 5 entries exist at that point, the first
        // surviving path gets key 5 and the next gets key 6.
        initBgResources()
        val keptPaths= mutableListOf<String>()
        register@while(iterator.hasNext()){
            val path=iterator.next()
            // A path whose file is gone gets no button and is left out of keptPaths, so the
            // rewrite below prunes it from the settings.
            if(!File(path).exists()) {
                iterator.remove()
                continue@register
            }
            activity.UI{
                // Each custom background becomes a 37×52 dp button showing the picture, with a 4
                // dp start margin, appended to the background row.
                button{
                    text = ""
                    background=  BitmapDrawable.createFromPath(path)
                    tag = "bg"
                    val px37=context.dip(37)
                    val px52=context.dip(52)
                    layoutParams = LinearLayout.LayoutParams(px37, px52).apply {
                        leftMargin = context.dip(4)
                        marginStart =context.dip(4)
                    }
                }
            }.also {
                llBg.addView(it.view)

                bgResources.put(bgResources.size,path)
                keptPaths.add(path)
            }
        }
        // Only paths whose files exist are written back.
        Settings.customBgList=keptPaths.joinToString ("&")
        //复制粘贴处理
        btnCopy.setOnClickListener(CopyClickListener(activity,this,v) )
        //导出长图
        ibExportLongPic.setOnClickListener(ExportLongPicClickListener(activity,this,v))
        ibtSearchSwap.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View?) {
                (this@EditSettingBaseFragment.activity as EditActivity).showSearchAndSwap()
                // The dialog is null when the fragment was built with the no-arg constructor, and
                // the safe call then does nothing.
                this@EditSettingBaseFragment.dialog?.dismiss()
            }
        }
        )
        //自动颜色处理
        if (Settings.editIsAutoTextColor) {
            cbTextColor.isChecked = true
            ibtnTextColor.isEnabled = false
            ibtnTextColor.alpha = 0.5f
        }
        //自动主颜色处理
        if (Settings.editIsAutoPrimaryColor) {
            cbPrimaryColor.isChecked = true
            ibtnPrimaryColor.isEnabled = false
            ibtnPrimaryColor.alpha = 0.5f
        }
        cbTextColor.setOnCheckedChangeListener(AutoTextColorListener(activity,ibtnTextColor))
        cbPrimaryColor.setOnCheckedChangeListener(AutoPrimaryColorListener(activity,ibtnPrimaryColor))
        //Activity结果回调处理，只保留当前页面的一个（换了页面或Activity也能收到）
        handActivityResult?.let { activity.activityResultHandler.remove(it) }
        handActivityResult= ActivityResultListener(activity,this,v)
        activity.activityResultHandler.add(handActivityResult!!)
        //自定义按钮
        ibtnCustomer.setOnClickListener(CustomColorClickListener(activity))

        //背景处理
        if (Settings.editSelectTextColor != 0) ibtnTextColor.backgroundColor =
            Settings.editSelectTextColor
        if (Settings.editSelectPrimaryColor != 0) ibtnPrimaryColor.backgroundColor =
            Settings.editSelectPrimaryColor
        //大小处理
        btnSeekBar.setProgress(Settings.editTextSize)
        btnSeekBar.setOnProgressChangedListener(
            object:BubbleSeekBar.OnProgressChangedListenerAdapter(){
                override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                    // The size and setting are only written when the value differs from the stored
                    // one (in sp, like the bar), which skips redundant updates.
                    if ((Settings.editTextSize!= progress.toFloat())) {
                        activity.findViewById<UndoEditText>(R.id.undoEditText).textSize=progress.toFloat()
                        Settings.editTextSize =progress.toFloat()
                    }
                }
            }
        )
        //设置背景图片事件处理
        var index=0
        // i captures this view's position in filter order. A click reads the bgResources entry
        // with that key.
        llBg.childrenSequence().filter(BgViewFilter).forEach{
            val i=index
            index++
            it.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // A null or Int entry selects a built-in drawable, and null falls back to
                    // et_bg_1. The color and picture settings are cleared so that only the
                    // resource applies.
                    if(bgResources[i]==null||bgResources[i]is Int) {
                        if (bgResources[i] == null) {
                            Settings.editSelectBackgroundRes = R.drawable.et_bg_1
                        } else {
                            Settings.editSelectBackgroundRes = (bgResources[i] as Int)
                        }
                        Settings.editSelectBackgroundColor = 0
                        Settings.editSelectBackgroundPic = ""
                    }else if(bgResources[i]is String){
                        Settings.editSelectBackgroundRes=0
                        Settings.editSelectBackgroundColor=0
                        Settings.editSelectBackgroundPic=bgResources[i]as String
                    }
                    // Every branch ends by re-applying all settings to the activity, which makes
                    // the new background visible.
                    activity.loadSetting()
                }
            })
            // 自定义背景长按删除
            if(bgResources[i]is String) {
                it.setOnLongClickListener(
                    BgLongClickListener(
                        i, it, activity, llBg
                    )
                )
            }
        }

        btnDefault.setOnClickListener(DefaultButtonClickListener(activity))
        // 文字颜色事件处理
        ibtnTextColor.setOnClickListener(TextColorClickListener(activity))
        // 主颜色事件处理
        ibtnPrimaryColor.setOnClickListener(PrimaryColorClickListener(activity))
    }

    /**
     *  创建EditSettingBaseFragment节点
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // 初化加载View
        val view = inflater.inflate(R.layout.fragment_edit_setting_base, container, false)
        // A null view or a host other than EditActivity skips all wiring, and the inflated layout
        // is returned without listeners.
        if (activity is EditActivity&&view!=null) {
            initView(view )
        }
        return view
    }


}
