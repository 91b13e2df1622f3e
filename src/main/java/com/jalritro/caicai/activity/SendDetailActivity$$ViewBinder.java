/*
 * Wires SendDetailActivity's view fields to the views in its layout for ButterKnife, and undoes
 * that wiring later. bind looks up each id in source through the Finder and casts the view into
 * the matching field of target. It also attaches a debounced click listener to the back image that
 * calls target.onClick(). The returned unbinder keeps the back view so it can detach that
 * listener. unbind may run only once after bind, because a second call throws.
 */
package com.jalritro.caicai.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

public class SendDetailActivity$$ViewBinder<T extends SendDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so the clickable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, so every bound id must exist in
    // the activity's layout.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    // Kept on the unbinder because unbind removes the listener through this reference, while
    // target.backIv is set to null in the same pass.
    unbinder.backIvView = view;
    // ButterKnife's debouncing listener filters out repeated clicks that arrive together, so a
    // fast double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.orderTimeTv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.orderTimeTv, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.typeTv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.typeTv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.totalPriceTv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.totalPriceTv, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  /**
   * Factory hook, so a subclass of this binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SendDetailActivity> implements Unbinder {
    private T target;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: it becomes null after the first unbind, so a
      // second call fails instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is detached before the fields are cleared, so the back view no longer refers to
     * the activity.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      target.orderTimeTv = null;
      target.typeTv = null;
      target.totalPriceTv = null;
      target.recyclerView = null;
    }
  }
}
