/*
 * Finds the cart screen's views in the source, stores them in the CartActivity fields, and sends
 * clicks on the back icon, time row and order button to CartActivity.onClick through debouncing
 * listeners. The returned InnerUnbinder keeps those three clickable views so that unbind can
 * detach their listeners and null every bound field. Unbind works only once.
 */
package com.jalritro.caicai.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

public class CartActivity$$ViewBinder<T extends com.jalritro.caicai.activity.CartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not in the inflated layout. The description string is
    // used only in that error message, which names both the field and the click method that depend
    // on the view.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    unbinder.backIvView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before the reset posted by the
    // previous click has run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.timeLayout, "field 'timeLayout' and method 'onClick'");
    target.timeLayout = finder.castView(view, R.id.timeLayout, "field 'timeLayout'");
    unbinder.timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.totalPriceTv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.totalPriceTv, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.addressTv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.orderTv, "field 'orderTv' and method 'onClick'");
    target.orderTv = finder.castView(view, R.id.orderTv, "field 'orderTv'");
    unbinder.orderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.buhuoTv, "field 'buhuoTv'");
    target.buhuoTv = finder.castView(view, R.id.buhuoTv, "field 'buhuoTv'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.jalritro.caicai.activity.CartActivity> implements Unbinder {
    private T target;

    /**
     * These references are needed because unbind nulls the target's fields. Without them the
     * listeners set in bind could not be reached to remove them.
     */
    View backIvView;

    View timeLayoutView;

    View orderTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null right after the first one clears the
      // bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views, and every field set in bind is reset to null,
     * so the activity keeps no view references afterwards.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      target.timeTv = null;
      timeLayoutView.setOnClickListener(null);
      target.timeLayout = null;
      target.recyclerView = null;
      target.totalPriceTv = null;
      target.addressTv = null;
      orderTvView.setOnClickListener(null);
      target.orderTv = null;
      target.buhuoTv = null;
      target.mainLayout = null;
    }
  }
}
