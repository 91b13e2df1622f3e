/*
 * Connects PanDianActivity's view fields to its layout and attaches click handling to backIv,
 * allLayout and scanLayout. bind finds each required view by id, casts it into the matching field,
 * and records the clickable views in an InnerUnbinder. backIv is routed to the no-argument
 * onClick(), while the two layouts go to onClick(View), which switches on the view id. Unbinding
 * removes those three listeners, nulls every bound field, and works only once.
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

public class PanDianActivity$$ViewBinder<T extends PanDianActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored in it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The back icon calls the no-argument onClick overload, so no view id check is involved
        // for it.
        target.onClick();
      }
    });
    // Display-only fields get no listener and are not stored in the unbinder.
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.orderTimeTv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.orderTimeTv, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.sendTimeTv, "field 'sendTimeTv'");
    target.sendTimeTv = finder.castView(view, R.id.sendTimeTv, "field 'sendTimeTv'");
    view = finder.findRequiredView(source, R.id.typeTv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.typeTv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.totalPriceTv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.totalPriceTv, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // allLayout and scanLayout share onClick(View), which picks the action from the clicked view's
    // id.
    view = finder.findRequiredView(source, R.id.allLayout, "field 'allLayout' and method 'onClick'");
    target.allLayout = finder.castView(view, R.id.allLayout, "field 'allLayout'");
    unbinder.allLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.scanLayout, "field 'scanLayout' and method 'onClick'");
    target.scanLayout = finder.castView(view, R.id.scanLayout, "field 'scanLayout'");
    unbinder.scanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // mainLayout is bound for the activity but receives no click handling.
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalritro.caicai.activity.PanDianActivity> implements Unbinder {
    private T target;

    View backIvView;
    View allLayoutView;
    View scanLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once cleared, the target is null and any further unbind call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed using the stored views, because the activity fields are set to null
      // next.
      backIvView.setOnClickListener(null);
      target.backIv = null;

      target.titleTv = null;
      target.orderTimeTv = null;
      target.sendTimeTv = null;
      target.typeTv = null;
      target.totalPriceTv = null;
      target.recyclerView = null;

      allLayoutView.setOnClickListener(null);
      target.allLayout = null;

      scanLayoutView.setOnClickListener(null);
      target.scanLayout = null;
      target.mainLayout = null;
    }
  }
}
