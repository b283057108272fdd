/*
 * Shared base for activities. onCreate makes the status and navigation bars translucent on KitKat
 * and later, then calls the subclass's setContentView(Bundle) before the onInitView() hook. Back
 * presses first close MainActivity's open DragLayout. With isBackExit set, a press may show a
 * toast and restart the timer instead of finishing. onResume and onPause report to the Umeng
 * MobclickAgent and log the class name.
 */
package com.easy.easyedit.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.easy.easyedit.R;
import com.easy.easyedit.ui.widget.DragLayout;
import com.easy.easyedit.util.DateUtilKt;
import com.easy.easyedit.util.ObjectKt;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.Nullable;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Time of the last back press that showed the exit toast. It starts at 0 and is only set in
     * onBackPressed.
     */
    private long exitTime;
    private final boolean isBackExit;

    public BaseActivity(boolean isBackExit) {
        super();
        this.isBackExit = isBackExit;
    }

    /**
     * Subclasses set their layout here. onCreate calls it after the window flags are set and
     * before onInitView().
     */
    public abstract void setContentView(@Nullable Bundle savedInstanceState);

    public BaseActivity() {
        this(false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // translucent status bar and navigation bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(savedInstanceState);
        // This runs after the content is set, so views can be looked up here.
        onInitView();
    }

    protected void onInitView() {
    }

    public final int getStatusBarHeight() {
        // The pixel size comes from the platform's own "status_bar_height" dimension, found by
        // name at run time.
        return getResources()
                .getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
    }

    @Override
    public void onBackPressed() {
        if (this instanceof MainActivity) {
            DragLayout layout = findViewById(R.id.dl);
            // An open drawer is closed and the press is used up, without reaching the exit logic
            // below.
            if (layout.getStatus() == DragLayout.Status.OPEN) {
                layout.close();
                return;
            }
        }
        // With isBackExit false, every press finishes at once. Otherwise, when
        // currMillis(exitTime) exceeds 2000, the press shows the toast and resets exitTime. A
        // later press that falls below 2000 finishes the activity.
        if (isBackExit && DateUtilKt.currMillis(exitTime) > 2000) {
            Toast.makeText(this, R.string.toast_msg_back_click, Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ObjectKt.e(this, "onResume\uff1a" + getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        ObjectKt.e(this, "onPause\uff1a" + getClass().getSimpleName());
    }
}
