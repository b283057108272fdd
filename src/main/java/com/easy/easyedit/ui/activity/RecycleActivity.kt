/*
 * Recycle-bin page that lists every ERecycle entry, newest created first, in a vertical
 * RecyclerView under a toolbar whose navigation closes the page. The list is queried only once, in
 * onInitView.
 */
package com.easy.easyedit.ui.activity

import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.easyedit.R
import com.easy.easyedit.adapter.RecycleRecyclerAdapter
import com.easy.easyedit.model.ERecycle
import com.easy.easyedit.model.ERecycle_
import com.easy.easyedit.util.boxFor

/**
 * ## 回收站 ##
 */
class RecycleActivity : SwipeBackActivity() {

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_recycle)
    }

    override fun onInitView() {
        val toolBar = findViewById<Toolbar>(R.id.toolBar)
        setSupportActionBar(toolBar)
        supportActionBar?.title = "回收站"
        toolBar.setNavigationOnClickListener {
            finish()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pads the toolbar by the status bar height so it does not sit beneath it.
            toolBar.setPadding(0, getStatusBarHeight(), 0, 0)
        }
        // 最近删除的在前
        val list = boxFor(ERecycle::class.java).query().orderDesc(ERecycle_.created).build().find()
        findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = RecycleRecyclerAdapter(list)
        }
    }
}
