/*
 * Connects OrderFinishActivity's view fields to the views in its layout and hooks click handling
 * onto three of them. bind looks up each view by id through the Finder, casts it into the matching
 * field, and for backTv, orderManagerTv and backIv also sets a debouncing listener that calls
 * target.onClick(view). The returned InnerUnbinder keeps those three clickable views so it can
 * later remove their listeners. It then nulls every field bind filled, and it allows only one
 * unbind per binding.
 */
package com.jalritro.caicai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

public class OrderFinishActivity$$ViewBinder<T extends OrderFinishActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text names the field and the click method, so an error for a missing id
    // tells which binding needed it.
    view = finder.findRequiredView(source, R.id.backTv, "field 'backTv' and method 'onClick'");
    target.backTv = finder.castView(view, R.id.backTv, "field 'backTv'");
    // Recording the view lets unbind remove this listener later, after the target field itself has
    // been cleared.
    unbinder.backTvView = view;
    // All three clickable views forward to the same onClick(View), which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.orderManagerTv, "field 'orderManagerTv' and method 'onClick'");
    target.orderManagerTv = finder.castView(view, R.id.orderManagerTv, "field 'orderManagerTv'");
    unbinder.orderManagerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The remaining four views only display text, so they get a field but no listener and are not
    // recorded in the unbinder.
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.totalPriceTv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.totalPriceTv, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.addressTv, "field 'addressTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalritro.caicai.activity.OrderFinishActivity> implements Unbinder {
    private T target;

    View backTvView;
    View orderManagerTvView;
    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed from the recorded views because the target's fields are about to be
      // set to null.
      backTvView.setOnClickListener(null);
      target.backTv = null;

      orderManagerTvView.setOnClickListener(null);
      target.orderManagerTv = null;

      backIvView.setOnClickListener(null);
      target.backIv = null;

      target.titleTv = null;
      target.timeTv = null;
      target.totalPriceTv = null;
      target.addressTv = null;
    }
  }
}
