/*
 * Connects EvaluateAcitvity's annotated view fields to its layout and routes taps on both the back
 * button and the right-hand text to the activity's onClick(View). bind looks up each required view
 * by id and casts it into its target field. The two clickable views are kept on the unbinder so
 * their listeners can be removed later. unbind clears those listeners and nulls every bound field;
 * calling it a second time throws.
 */
package com.jalritro.caicai.activity;

import android.view.View;

import butterknife.Unbinder;

import com.jalritro.caicai.R;

public class EvaluateAcitvity$$ViewBinder<T extends EvaluateAcitvity> implements butterknife.internal.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string if the layout lacks that id, so
   * every field set here is non-null once bind returns.
   */
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    unbinder.backIvView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is passed through so onClick can switch on its id; rightTv's listener
        // below does the same, and both share that single handler.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.receiveTimeTv, "field 'receiveTimeTv'");
    target.receiveTimeTv = finder.castView(view, R.id.receiveTimeTv, "field 'receiveTimeTv'");
    view = finder.findRequiredView(source, R.id.typeTv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.typeTv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.orderTimeTv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.orderTimeTv, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.totalPriceTv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.totalPriceTv, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.sendTimeTv, "field 'sendTimeTv'");
    target.sendTimeTv = finder.castView(view, R.id.sendTimeTv, "field 'sendTimeTv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends EvaluateAcitvity> implements Unbinder {
    private T target;

    View backIvView;

    View rightTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The null check makes unbind single-use: target is cleared only after the field-clearing
      // hook has run with it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      // Both stored views lose their listeners, which releases the anonymous listeners that
      // capture target.
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      target.receiveTimeTv = null;
      target.typeTv = null;
      target.orderTimeTv = null;
      target.totalPriceTv = null;
      target.sendTimeTv = null;
      target.recyclerView = null;
    }
  }
}
