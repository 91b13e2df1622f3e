/*
 * Connects OrderFragment's fields and click handling to the views of an inflated layout, in the
 * way Butter Knife does. bind looks up each required view in source by its id, casts it and stores
 * it in the matching fragment field. Five of those views also get a debouncing click listener that
 * forwards to the fragment's onClick, and each of them is kept in InnerUnbinder. Calling unbind on
 * the returned InnerUnbinder removes those listeners and nulls every bound field. unbind may be
 * called only once per bind.
 */
package com.jalritro.caicai.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

/**
 * The type parameter lets a binder for a subclass of OrderFragment reuse this binding, since every
 * field is reached through T.
 */
public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook, so a subclass binder can return its own InnerUnbinder
    // subtype that also clears its extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error. A layout without one of these ids therefore stops binding before
    // any later field is set.
    view = finder.findRequiredView(source, R.id.recyclerView1, "field 'recyclerView1'");
    target.recyclerView1 = finder.castView(view, R.id.recyclerView1, "field 'recyclerView1'");
    view = finder.findRequiredView(source, R.id.recyclerView2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.recyclerView2, "field 'recyclerView2'");
    view = finder.findRequiredView(source, R.id.recyclerView3, "field 'recyclerView3'");
    target.recyclerView3 = finder.castView(view, R.id.recyclerView3, "field 'recyclerView3'");
    // The description names both the field and onClick because this one lookup serves both the
    // field assignment and the listener below.
    view = finder.findRequiredView(source, R.id.leftIv, "field 'leftIv' and method 'onClick'");
    target.leftIv = finder.castView(view, R.id.leftIv, "field 'leftIv'");
    // The view is kept on the unbinder, not read back from the fragment field, so unbind can still
    // clear its listener after the field has been nulled.
    unbinder.leftIvView = view;
    // DebouncingOnClickListener drops clicks that arrive before its pending reset has run, so a
    // rapid double tap reaches onClick only once. The same listener pattern repeats for each of
    // the five clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout' and method 'onClick'");
    target.searchLayout = finder.castView(view, R.id.searchLayout, "field 'searchLayout'");
    unbinder.searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rightIv, "field 'rightIv' and method 'onClick'");
    target.rightIv = finder.castView(view, R.id.rightIv, "field 'rightIv'");
    unbinder.rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.cartIv, "field 'cartIv'");
    target.cartIv = finder.castView(view, R.id.cartIv, "field 'cartIv'");
    view = finder.findRequiredView(source, R.id.totalPriceTv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.totalPriceTv, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.orderTv, "field 'orderTv'");
    target.orderTv = finder.castView(view, R.id.orderTv, "field 'orderTv'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.numTv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.numTv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.orderLayout, "field 'orderLayout' and method 'onClick'");
    target.orderLayout = finder.castView(view, R.id.orderLayout, "field 'orderLayout'");
    unbinder.orderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_ball, "field 'idBall'");
    target.idBall = finder.castView(view, R.id.id_ball, "field 'idBall'");
    view = finder.findRequiredView(source, R.id.pointIv, "field 'pointIv'");
    target.pointIv = finder.castView(view, R.id.pointIv, "field 'pointIv'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'sortTv1' and method 'onClick'");
    target.sortTv1 = finder.castView(view, R.id.tv_sort, "field 'sortTv1'");
    unbinder.sortTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The returned unbinder is the caller's only means of undoing these assignments and listeners.
    return unbinder;
  }

  /**
   * With the base binder this yields a plain InnerUnbinder that holds the target until unbind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five views that carry click listeners; target doubles as the "still
   * bound" flag.
   */
  protected static class InnerUnbinder<T extends OrderFragment> implements Unbinder {
    private T target;

    View leftIvView;

    View searchLayoutView;

    View rightIvView;

    View orderLayoutView;

    View sortTv1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the field reset, so a failure inside unbind(T) leaves the unbinder still
      // marked bound.
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView1 = null;
      target.recyclerView2 = null;
      target.recyclerView3 = null;
      // Each clickable view drops its listener before its field is nulled, so the detached view no
      // longer calls back into the fragment.
      leftIvView.setOnClickListener(null);
      target.leftIv = null;
      searchLayoutView.setOnClickListener(null);
      target.searchLayout = null;
      rightIvView.setOnClickListener(null);
      target.rightIv = null;
      target.cartIv = null;
      target.totalPriceTv = null;
      target.orderTv = null;
      target.mainLayout = null;
      target.refreshLayout = null;
      target.numTv = null;
      orderLayoutView.setOnClickListener(null);
      target.orderLayout = null;
      target.idBall = null;
      target.pointIv = null;
      sortTv1View.setOnClickListener(null);
      target.sortTv1 = null;
    }
  }
}
