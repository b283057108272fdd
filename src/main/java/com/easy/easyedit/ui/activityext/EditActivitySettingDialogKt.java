/*
 * Builds and shows a bottom-sheet settings dialog for the editor activity. The layout is passed in
 * the dialog's arguments, and a Kotlin callback is attached that runs with the inflated view. That
 * callback fills a ViewPager with two settings pages through an adapter on the dialog's child
 * fragment manager, then links a TabLayout to the pager. Any exception while building or showing
 * the dialog is printed and written to the error log instead of escaping to the caller.
 */
package com.easy.easyedit.ui.activityext;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.easy.easyedit.R;
import com.easy.easyedit.ui.activity.EditActivity;
import com.easy.easyedit.ui.fragment.EditSettingBaseFragment;
import com.easy.easyedit.ui.fragment.EditSettingOtherFragment;
import com.easy.easyedit.ui.widget.BottomFragmentDialog;
import com.easy.easyedit.util.FileUtilKt;
import com.easy.easyedit.util.ObjectKt;
import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class EditActivitySettingDialogKt {
    public static void showSettingDialog(EditActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$showSettingDialog");
        try {
            final BottomFragmentDialog bottomFragmentDialog = new BottomFragmentDialog();
            Bundle bundle = new Bundle();
            // The layout goes in under the "resourceId" key, and initView later looks up the pager
            // and tab ids in it.
            bundle.putInt("resourceId", R.layout.view_edit_setting);
            bottomFragmentDialog.setArguments(bundle);
            // The callback is a Kotlin Function2, so invoke must return Unit.INSTANCE to fit that
            // type.
            bottomFragmentDialog.setOnInitView(new Function2<View, DialogFragment, Unit>() {
                @Override
                public Unit invoke(View view, DialogFragment dialogFragment) {
                    initView(view, dialogFragment);
                    return Unit.INSTANCE;
                }

                // Wires the settings pages into the dialog's pager and tab bar
                public final void initView(View view, DialogFragment fragment) {
                    TabLayout tabLayout;
                    ViewPager viewPager;
                    // A null fragment throws here. A null view instead leaves both pager and tabs
                    // null, so nothing is wired.
                    Intrinsics.checkParameterIsNotNull(fragment, "fragment");
                    if (view != null) {
                        viewPager = view.findViewById(R.id.mViewPager);
                        Intrinsics.checkExpressionValueIsNotNull(viewPager, "findViewById(id)");
                    } else {
                        viewPager = null;
                    }
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "fragment.childFragmentManager");
                    // The pages are nested inside the dialog fragment, so they use its child
                    // fragment manager and follow the dialog's lifecycle.
                    EditSettingFragmentAdapter editSettingFragmentAdapter = new EditSettingFragmentAdapter(childFragmentManager);
                    List<Fragment> fragments = new ArrayList<>();
                    // List order sets tab order: the base page first, the other page second. Only
                    // the base page receives the dialog instance.
                    fragments.add(new EditSettingBaseFragment(bottomFragmentDialog));
                    fragments.add(new EditSettingOtherFragment());
                    editSettingFragmentAdapter.setFragmentList(fragments);
                    if (view != null) {
                        tabLayout = view.findViewById(R.id.tab_layout);
                        Intrinsics.checkExpressionValueIsNotNull(tabLayout, "findViewById(id)");
                    } else {
                        tabLayout = null;
                    }
                    // Tabs are linked before the adapter is set; the TabLayout then picks up the
                    // pages when the pager's adapter changes.
                    if (tabLayout != null) {
                        tabLayout.setupWithViewPager(viewPager);
                    }
                    if (viewPager != null) {
                        viewPager.setAdapter(editSettingFragmentAdapter);
                    }
                }
            });
            // The "settingDialog" tag names this dialog within the activity's fragment manager.
            bottomFragmentDialog.show(activity.getSupportFragmentManager(), "settingDialog");
        } catch (Exception e) {
            // The stack text is logged to the console and also saved through writeError with the
            // activity as context.
            e.printStackTrace();
            FileUtilKt.writeError(activity, ObjectKt.stackString(e));
        }
    }
}
