/*
 * A text view that always reports itself as focused, so TextView behaviour that depends on focus,
 * such as marquee scrolling, runs without the view holding real focus.
 */
package com.easy.easyedit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoFocusTextView extends AppCompatTextView {
    public AutoFocusTextView(Context context) {
        super(context);
    }

    public AutoFocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the reported state changes; the view does not take input focus away from other views.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
