// Stand-in for Anko Commons (org.jetbrains.anko): replaces Anko's AlertBuilder, the dialog builder
// that the alert(...) functions hand to their init block, with the members this project calls.
package org.jetbrains.anko

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewManager

typealias AlertBuilderFactory<D> = (Context) -> AlertBuilder<D>

interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context
    var title: CharSequence?
    var titleResource: Int
    var message: CharSequence?
    var messageResource: Int
    var customTitle: View?
    var customView: View?
    var isCancelable: Boolean

    fun onCancelled(handler: (dialog: DialogInterface) -> Unit)
    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun items(items: List<CharSequence>, onItemSelected: (dialog: DialogInterface, index: Int) -> Unit)

    /** Builds the views of [dsl] and uses the view it adds as the dialog's body. */
    fun customView(dsl: ViewManager.() -> Unit) {
        customView = ctx.UI(dsl).view
    }

    /** Builds the views of [dsl] and uses the view it adds as the dialog's title. */
    fun customTitle(dsl: ViewManager.() -> Unit) {
        customTitle = ctx.UI(dsl).view
    }

    fun build(): D
    fun show(): D

    /** Call forms of [titleResource] and [message] (adapter/DeleteChapterDialog). */
    fun title(titleResource: Int) { this.titleResource = titleResource }

    fun message(message: CharSequence) { this.message = message }
}

/** Lets `import org.jetbrains.anko.customView` resolve; the member does the work. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun AlertBuilder<*>.customView(dsl: ViewManager.() -> Unit) = customView(dsl)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun AlertBuilder<*>.customTitle(dsl: ViewManager.() -> Unit) = customTitle(dsl)

/**
 * Keeps what the init block sets; a subclass turns it into a dialog of its kind in [build].
 */
abstract class CollectingAlertBuilder<out D : Dialog>(final override val ctx: Context) : AlertBuilder<D> {
    override var title: CharSequence? = null
    override var message: CharSequence? = null
    override var customTitle: View? = null
    override var customView: View? = null
    override var isCancelable: Boolean = true
    override var titleResource: Int = 0
        set(value) { field = value; title = ctx.getText(value) }
    override var messageResource: Int = 0
        set(value) { field = value; message = ctx.getText(value) }

    protected var cancelHandler: ((DialogInterface) -> Unit)? = null
    protected var positive: Pair<CharSequence, (DialogInterface) -> Unit>? = null
    protected var negative: Pair<CharSequence, (DialogInterface) -> Unit>? = null
    protected var itemList: Pair<Array<CharSequence>, (DialogInterface, Int) -> Unit>? = null

    override fun onCancelled(handler: (dialog: DialogInterface) -> Unit) { cancelHandler = handler }
    override fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        positive = buttonText to onClicked
    }
    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        positive = ctx.getText(buttonTextResource) to onClicked
    }
    override fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        negative = buttonText to onClicked
    }
    override fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        negative = ctx.getText(buttonTextResource) to onClicked
    }
    override fun items(items: List<CharSequence>, onItemSelected: (dialog: DialogInterface, index: Int) -> Unit) {
        itemList = items.toTypedArray() to onItemSelected
    }

    override fun show(): D = build().also { it.show() }
}
