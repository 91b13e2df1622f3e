/*
 * Connects ConsumeActivity's annotated view fields and its back-button click to the views of its
 * inflated layout, and returns an unbinder that later undoes those links. bind looks up each view
 * by id and casts it into the matching target field. For the back button it also keeps the view,
 * so the click listener can be removed later. The returned unbinder may be used once; a second
 * unbind call throws.
 */
package com.jalritro.caicai.activity;

import android.view.View;

import butterknife.Unbinder;

import com.jalritro.caicai.R;

public class ConsumeActivity$$ViewBinder<T extends ConsumeActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails inside bind instead of
   * leaving a null field; the description strings only label that failure.
   */
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    unbinder.backIvView = view;
    // The debouncing listener forwards each tap to target.onClick(), the no-argument handler, so
    // the back button ignores which view was tapped.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.totalConsumeTv, "field 'totalConsumeTv'");
    target.totalConsumeTv = finder.castView(view, R.id.totalConsumeTv, "field 'totalConsumeTv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_consume, "field 'rlConsume'");
    target.rlConsume = finder.castView(view, R.id.rl_consume, "field 'rlConsume'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ConsumeActivity> implements Unbinder {
    private T target;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listener from the stored back-button view drops the anonymous listener, which
      // captures target, before the fields are nulled.
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      target.totalConsumeTv = null;
      target.recyclerView = null;
      target.refreshLayout = null;
      target.rlConsume = null;
    }
  }
}
