/*
 * Only supplies its layout to the base class, which sets it as the content view; the screen has no
 * behaviour of its own in code.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseSimpleActivity;

/**
 * Compass check screen: tells how to calibrate the compass.
 */
public class CheckActivity extends BaseSimpleActivity {

    @Override
    protected int getResouseId() {
        return R.layout.activity_check;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }
}
