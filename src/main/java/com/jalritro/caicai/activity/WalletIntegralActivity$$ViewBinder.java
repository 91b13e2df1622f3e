/*
 * Binds WalletIntegralActivity's five views for ButterKnife. bind finds each required view by id
 * in the source through the Finder, casts it and assigns the matching field, then returns an
 * InnerUnbinder that later nulls those fields. No click listeners are attached here; the activity
 * wires the back button itself.
 */
package com.jalritro.caicai.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

public class WalletIntegralActivity$$ViewBinder<T extends WalletIntegralActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The layout id rl_wall_visibility maps to the field rlWallVisibility.
    view = finder.findRequiredView(source, R.id.rl_wall_visibility, "field 'rlWallVisibility'");
    target.rlWallVisibility = finder.castView(view, R.id.rl_wall_visibility, "field 'rlWallVisibility'");
    return unbinder;
  }

  /**
   * Protected hook that lets a subclass binder supply a different InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WalletIntegralActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind already ran, so a second call fails instead of silently
      // continuing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same five fields that bind assigned.
     */
    protected void unbind(T target) {
      target.backIv = null;
      target.titleTv = null;
      target.recyclerView = null;
      target.refreshLayout = null;
      target.rlWallVisibility = null;
    }
  }
}
