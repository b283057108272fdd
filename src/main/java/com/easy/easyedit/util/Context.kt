/*
 * Extension functions on Context that open this app's system settings page and launch a fixed URI,
 * resolve theme attributes, resources and package info, reach the ObjectBox store held by the App
 * application object, and show Anko AppCompat dialogs for item lists and grid password entry. The
 * box helpers cast applicationContext to App, so they need App as the application class; swap
 * builds on boxFor to store two reordered entities.
 */
package com.easy.easyedit.util

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.easy.easyedit.R
import com.easy.easyedit.application.App
import com.easy.easyedit.model.Sequenced
import com.jungly.gridpasswordview.GridPasswordView
import io.objectbox.Box
import io.objectbox.BoxStore
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.find

/**
 * Opens the system app-details settings screen for this package; FLAG_ACTIVITY_NEW_TASK lets it
 * start from a context that is not an Activity.
 */
fun Context.getAppDetailSettingIntent() {
    val intent = Intent()
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
    intent.data = Uri.fromParts("package", packageName, null)
    startActivity(intent)
}

fun Context.joinQQGroup(): Boolean {
    val intent = Intent()
    intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY")

    // Any exception from startActivity, such as no app handling the URI, gives false instead of a
    // crash.
    return try {
        startActivity(intent); true
    } catch (e: Exception) {
        false
    }
}

fun Context.selectItemBackground():Int{
   val typedValue = TypedValue();
    // The resource id of the theme's selectableItemBackground is returned so callers can set it as
    // a view background.
    theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
    return typedValue.resourceId;
} 


fun Context.boxStore():BoxStore = (applicationContext as App).boxStore

fun <T : Any> Context.boxFor(clazz: Class<T>): Box<T> = (applicationContext as App).boxStore.boxFor(clazz)

inline fun <reified T : Any> Context.boxFor(): Box<T> = boxFor(T::class.java)

/**
 * Exchanges the places of two entities of one kind in their list and stores both.
 */
fun <T : Sequenced> Context.swap(a: T, b: T) {
    // Trades the sequence values, so sequences 3 and 7 become 7 and 3, then stores both entities
    // in one put on the box for a's class.
    val sequence = a.sequence
    a.sequence = b.sequence
    b.sequence = sequence
    boxFor(a.javaClass).put(a, b)
}


fun Context.packageInfo():PackageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS)

fun Context.array(resourceId: Int):Array<CharSequence> = resources.getTextArray(resourceId)

fun Context.list(items: Array<out CharSequence>, onItemSelected: ((dialog: DialogInterface, index: Int) -> Unit)? = null): AlertDialog =
        alert(Appcompat) {
            items(items.toList()) { di, i -> onItemSelected?.invoke(di, i) }
        }.show()


/**
 *
 *
 * @param cancelAble 是否可以取消
 *
 * @param title 要显示的密码框标题
 *
 * */
fun Context.showPwdView(title : Int = R.string.pls_input_pwd,cancelAble : Boolean = false,callBack :(pwd:String,pwdView:GridPasswordView,titleView : TextView) -> Unit) = alert(Appcompat) {
    // The callback receives the finished password together with the grid and title views, so
    // callers can clear the input or change the title after a wrong entry.
    val v = View.inflate(this@showPwdView, R.layout.view_pwd, null)
    val dialogTitle = v.find<TextView>(R.id.title)
    dialogTitle.setText(title)

    val pwdView = v.find<GridPasswordView>(R.id.password)

    pwdView.setOnPasswordChangedListener(object : GridPasswordView.OnPasswordChangedListener{
        override fun onInputFinish(psw: String) {
            callBack(psw,pwdView,dialogTitle)
        }

        override fun onTextChanged(psw: String) {}
    })
    // Cancelability is set on the dialog after show, and by default it cannot be dismissed.
    this.customView = v
}.show().apply { setCancelable(cancelAble) }

fun Context.drawable(resourceId:Int):Drawable = ContextCompat.getDrawable(this,resourceId)!!

fun Context.color(resourceId:Int):Int = ContextCompat.getColor(this,resourceId)
