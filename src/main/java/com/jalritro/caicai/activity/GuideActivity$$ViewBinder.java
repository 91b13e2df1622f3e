/*
 * Connects GuideActivity's annotated view fields to views in its layout and sends clicks on the
 * order layout and the left image to the activity's onClick. bind finds each required view by id
 * and casts it into the matching field. It keeps the two clickable views on an unbinder, so that
 * unbind can later detach their listeners and null every field. The unbinder can be cleared only
 * once; a second unbind throws.
 */
package com.jalritro.caicai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when this id is missing from the layout; the string names the field
    // and method for that error message.
    view = finder.findRequiredView(source, R.id.orderLayout, "field 'orderLayout' and method 'onClick'");
    target.orderLayout = finder.castView(view, R.id.orderLayout, "field 'orderLayout'");
    // Kept so unbind can remove this listener without looking the view up again.
    unbinder.orderLayoutView = view;
    // DebouncingOnClickListener passes clicks to doClick while filtering out rapid repeat clicks;
    // the view itself is passed so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.historyLayout, "field 'historyLayout'");
    target.historyLayout = finder.castView(view, R.id.historyLayout, "field 'historyLayout'");
    view = finder.findRequiredView(source, R.id.scanLayout, "field 'scanLayout'");
    target.scanLayout = finder.castView(view, R.id.scanLayout, "field 'scanLayout'");
    view = finder.findRequiredView(source, R.id.reviewLayout, "field 'reviewLayout'");
    target.reviewLayout = finder.castView(view, R.id.reviewLayout, "field 'reviewLayout'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.leftIv, "field 'leftIv' and method 'onClick'");
    target.leftIv = finder.castView(view, R.id.leftIv, "field 'leftIv'");
    unbinder.leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cartLayout, "field 'cartLayout'");
    target.cartLayout = finder.castView(view, R.id.cartLayout, "field 'cartLayout'");
    return unbinder;
  }

  /**
   * A separate factory so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GuideActivity> implements Unbinder {
    private T target;

    View orderLayoutView;
    View leftIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so this guard rejects a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      orderLayoutView.setOnClickListener(null);
      target.orderLayout = null;
      target.historyLayout = null;
      target.scanLayout = null;
      target.reviewLayout = null;
      target.mainLayout = null;
      target.titleLayout = null;
      leftIvView.setOnClickListener(null);
      target.leftIv = null;
      target.cartLayout = null;
    }
  }
}
