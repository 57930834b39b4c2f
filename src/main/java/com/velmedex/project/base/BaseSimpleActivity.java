/*
 * A template for the app's screens: a subclass supplies a layout id and two setup hooks, and the
 * base class calls them in a fixed order once per creation.
 */
package com.velmedex.project.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Sets the subclass's layout in onCreate; initView and initData run in onPostCreate, after the
 * subclass's onCreate has bound its views.
 */
public abstract class BaseSimpleActivity extends Activity {

    protected abstract int getResouseId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void getBroadcast(Context context, Intent intent);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, so a subclass that calls super.onCreate first can look up its
        // views right after.
        setContentView(getResouseId());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // initView always runs before initData, so data setup can rely on views that initView has
        // bound.
        initView();
        initData();
    }
}
