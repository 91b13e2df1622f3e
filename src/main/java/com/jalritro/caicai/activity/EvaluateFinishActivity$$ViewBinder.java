/*
 * Butterknife binder for EvaluateFinishActivity: bind looks up each required view in the source,
 * casts it into the matching target field, wires the back button to the activity's onClick and
 * returns an InnerUnbinder. The unbinder keeps the back view so unbind can detach its listener and
 * null every bound field. It may run only once; a second call throws.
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

public class EvaluateFinishActivity$$ViewBinder<T extends EvaluateFinishActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if the id is absent from the layout,
   * so a missing view stops binding at that point instead of leaving a null field behind.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    // Kept so unbind can clear the listener later, because the anonymous listener below captures
    // target and would otherwise keep a reference to the activity.
    unbinder.backIvView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, then forwards the clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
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

  /**
   * Overridable factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EvaluateFinishActivity> implements Unbinder {
    private T target;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks a finished unbind; it is cleared only after unbind(target) returns, so
      // a throw inside that call leaves the unbinder callable again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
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
