package com.easy.easyedit.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.e_2;

import com.easy.easyedit.R;
import com.easy.easyedit.ui.widget.DragLayout;
import com.easy.easyedit.util.DateUtilKt;
import com.easy.easyedit.util.ObjectKt;
import com.umeng.analytics.MobclickAgent;

import d.i0.d.g_2;
import d.m;

@m(d1 = {"\u0000.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\t\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\b&\u0018\u00002\u00020\u0001B\u000f\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004J\u0006\u0010\u0007\u001a\u00020\bJ\b\u0010\t\u001a\u00020\nH\u0016J\u0012\u0010\u000b\u001a\u00020\n2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0014J\b\u0010\u000e\u001a\u00020\nH\u0014J\b\u0010\u000f\u001a\u00020\nH\u0014J\b\u0010\u0010\u001a\u00020\nH\u0014J\u0012\u0010\u0011\u001a\u00020\n2\b\u0010\f\u001a\u0004\u0018\u00010\rH&R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e¢\u0006\u0002\n\u0000R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006\u0012"}, d2 = {"Lcom/easy/easyedit/ui/activity/BaseActivity;", "Landroidx/appcompat/app/AppCompatActivity;", "isBackExit", "", "(Z)V", "exitTime", "", "getStatusBarHeight", "", "onBackPressed", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onInitView", "onPause", "onResume", "setContentView", "app_release"}, mv = {1, 1, 16})
public abstract class BaseActivity extends e_2 {
    private long exitTime;
    private final boolean isBackExit;

    public BaseActivity(boolean isBackExit) {
        super();
        this.isBackExit = isBackExit;
    }

    // Default-argument constructor: bit 0 of mask means isBackExit was omitted
    public BaseActivity(boolean isBackExit, int mask, g_2 marker) {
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
