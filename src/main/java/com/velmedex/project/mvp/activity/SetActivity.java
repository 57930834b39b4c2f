/*
 * Binds one check box to the stored boolean "isZhen". The box shows the saved value when the
 * screen starts and writes each change straight back. Any screen that reads the same key sees the
 * choice the next time it reads it.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.util.SpfUtil;

/**
 * Settings screen: chooses whether the needle or the dial turns, stored as "isZhen".
 */
public class SetActivity extends BaseSimpleActivity {

    @Override
    protected int getResouseId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        CheckBox setZhen = findViewById(R.id.set_zhen);
        // With no saved value the box starts unchecked. This is set before the listener is
        // attached, so loading the value does not write it back.
        setZhen.setChecked(SpfUtil.getInstance().getBoolean("isZhen", false));
        setZhen.setOnCheckedChangeListener((button, isChecked) -> SpfUtil.getInstance().putBoolean("isZhen", isChecked));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }
}
