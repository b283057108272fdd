package com.easy.easyedit.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.easy.easyedit.R;
import com.easy.easyedit.ui.widget.DragLayout;
import com.easy.easyedit.util.DateUtilKt;
import com.easy.easyedit.util.ObjectKt;
import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseActivity extends AppCompatActivity {
    private long exitTime;
    private final boolean isBackExit;

    public BaseActivity(boolean isBackExit) {
        super();
        this.isBackExit = isBackExit;
    }

    // Default-argument constructor: bit 0 of mask means isBackExit was omitted
    public BaseActivity(boolean isBackExit, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : isBackExit);
    }

    public abstract void setContentView(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState);

    public BaseActivity() {
        this(false, 1, null);
    }

    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            // translucent status bar and navigation bar
            getWindow().addFlags(67108864);
            getWindow().addFlags(134217728);
        }
        setContentView(savedInstanceState);
        onInitView();
    }

    protected void onInitView() {
    }

    public final int getStatusBarHeight() {
        return getResources()
                .getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
    }

    @java.lang.Override()
    public void onBackPressed() {
        if (this instanceof MainActivity) {
            DragLayout layout = (DragLayout) findViewById(R.id.dl);
            if (layout.getStatus() == DragLayout.Status.OPEN) {
                ((DragLayout) findViewById(R.id.dl)).close();
                return;
            }
        }
        if (isBackExit && DateUtilKt.currMillis(exitTime) > 2000) {
            Toast toast = Toast.makeText(this, R.string.toast_msg_back_click, 0);
            toast.show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @java.lang.Override()
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ObjectKt.e(this, "onResume\uff1a" + getClass().getSimpleName());
    }

    @java.lang.Override()
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        ObjectKt.e(this, "onPause\uff1a" + getClass().getSimpleName());
    }
}
