/*
 * Connects MainActivity to its layout: each annotated field is looked up by id and cast to its
 * declared type. Four views also get click listeners that forward to onViewClicked. Those four
 * views are kept so that unbind can detach their listeners and null every field, once only.
 */
package com.velmedex.project.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmedex.project.R;
import com.velmedex.project.customview.CompassView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131165272;

  private View view2131165279;

  private View view2131165280;

  private View view2131165281;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has a different type, so a
    // layout change surfaces at bind time.
    target.mainText = Utils.findRequiredViewAsType(source, R.id.main_text, "field 'mainText'", TextView.class);
    target.mainPan = Utils.findRequiredViewAsType(source, R.id.main_pan, "field 'mainPan'", CompassView.class);
    target.mainZhen = Utils.findRequiredViewAsType(source, R.id.main_zhen, "field 'mainZhen'", CompassView.class);
    view = Utils.findRequiredView(source, R.id.main_add, "field 'mainAdd' and method 'onViewClicked'");
    target.mainAdd = Utils.castView(view, R.id.main_add, "field 'mainAdd'", TextView.class);
    // Kept only so unbind can remove this listener later.
    view2131165272 = view;
    // Debouncing drops rapid repeat clicks, so one tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainBottomText1 = Utils.findRequiredViewAsType(source, R.id.main_bottom_text1, "field 'mainBottomText1'", TextView.class);
    target.mainBottomText2 = Utils.findRequiredViewAsType(source, R.id.main_bottom_text2, "field 'mainBottomText2'", TextView.class);
    target.mainBottomText3 = Utils.findRequiredViewAsType(source, R.id.main_bottom_text3, "field 'mainBottomText3'", TextView.class);
    target.mainBottomText4 = Utils.findRequiredViewAsType(source, R.id.main_bottom_text4, "field 'mainBottomText4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_type1, "field 'mainTopType1' and method 'onViewClicked'");
    target.mainTopType1 = Utils.castView(view, R.id.main_top_type1, "field 'mainTopType1'", ImageView.class);
    view2131165279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_top_type2, "field 'mainTopType2' and method 'onViewClicked'");
    target.mainTopType2 = Utils.castView(view, R.id.main_top_type2, "field 'mainTopType2'", ImageView.class);
    view2131165280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_top_type3, "field 'mainTopType3' and method 'onViewClicked'");
    target.mainTopType3 = Utils.castView(view, R.id.main_top_type3, "field 'mainTopType3'", ImageView.class);
    view2131165281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails fast, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the activity's null checks, such as the one in its updater, stop
    // touching released views.
    target.mainText = null;
    target.mainPan = null;
    target.mainZhen = null;
    target.mainAdd = null;
    target.mainBottomText1 = null;
    target.mainBottomText2 = null;
    target.mainBottomText3 = null;
    target.mainBottomText4 = null;
    target.mainTopType1 = null;
    target.mainTopType2 = null;
    target.mainTopType3 = null;

    // Removing the listeners drops their references to the activity, and each view field is
    // cleared after its listener.
    view2131165272.setOnClickListener(null);
    view2131165272 = null;
    view2131165279.setOnClickListener(null);
    view2131165279 = null;
    view2131165280.setOnClickListener(null);
    view2131165280 = null;
    view2131165281.setOnClickListener(null);
    view2131165281 = null;
  }
}
