/*
 * Wires the activity's layout views into its fields and sends clicks on eight of them to
 * target.onClick, then undoes that wiring on request. bind looks up each id in source, casts it
 * into the matching field of target and, for clickable views, keeps the View in an InnerUnbinder
 * and attaches a listener that forwards to onClick. The returned unbinder holds target and those
 * eight views. Its unbind removes the listeners and nulls every bound field, and it works only
 * once.
 */
package com.jalritro.caicai.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

/**
 * The type parameter lets the same binder serve subclasses of TimeScreenActivity. bind must run
 * after the layout is set, because every lookup here is required and fails when an id is absent.
 */
public class TimeScreenActivity$$ViewBinder<T extends TimeScreenActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is only used to build the error message when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    // Only views that get a listener are kept in the unbinder, so unbind can detach exactly those
    // listeners later.
    unbinder.backIvView = view;
    // Each clickable view gets its own DebouncingOnClickListener, which drops repeat clicks that
    // arrive in quick succession, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // timeScreenIv is display-only: it is cast and assigned but gets no listener, so the unbinder
    // does not keep it.
    view = finder.findRequiredView(source, R.id.timeScreenIv, "field 'timeScreenIv'");
    target.timeScreenIv = finder.castView(view, R.id.timeScreenIv, "field 'timeScreenIv'");
    view = finder.findRequiredView(source, R.id.monthView, "field 'monthView' and method 'onClick'");
    // The monthView field is declared as a plain View, so it is assigned directly without
    // castView.
    target.monthView = view;
    unbinder.monthViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dayView, "field 'dayView' and method 'onClick'");
    target.dayView = view;
    unbinder.dayViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yearTv, "field 'yearTv'");
    target.yearTv = finder.castView(view, R.id.yearTv, "field 'yearTv'");
    view = finder.findRequiredView(source, R.id.upTv, "field 'upTv' and method 'onClick'");
    target.upTv = finder.castView(view, R.id.upTv, "field 'upTv'");
    unbinder.upTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.downTv, "field 'downTv' and method 'onClick'");
    target.downTv = finder.castView(view, R.id.downTv, "field 'downTv'");
    unbinder.downTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining display-only views (recycler, layouts, text views) follow the same pattern:
    // looked up, cast and assigned, with no listener.
    view = finder.findRequiredView(source, R.id.monthRecyclerView, "field 'monthRecyclerView'");
    target.monthRecyclerView = finder.castView(view, R.id.monthRecyclerView, "field 'monthRecyclerView'");
    view = finder.findRequiredView(source, R.id.monthLayout, "field 'monthLayout'");
    target.monthLayout = finder.castView(view, R.id.monthLayout, "field 'monthLayout'");
    view = finder.findRequiredView(source, R.id.startTimeTv, "field 'startTimeTv'");
    target.startTimeTv = finder.castView(view, R.id.startTimeTv, "field 'startTimeTv'");
    view = finder.findRequiredView(source, R.id.startTimeLayout, "field 'startTimeLayout' and method 'onClick'");
    target.startTimeLayout = finder.castView(view, R.id.startTimeLayout, "field 'startTimeLayout'");
    unbinder.startTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.endTimeTv, "field 'endTimeTv'");
    target.endTimeTv = finder.castView(view, R.id.endTimeTv, "field 'endTimeTv'");
    view = finder.findRequiredView(source, R.id.endTimeLayout, "field 'endTimeLayout' and method 'onClick'");
    target.endTimeLayout = finder.castView(view, R.id.endTimeLayout, "field 'endTimeLayout'");
    unbinder.endTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dayLayout, "field 'dayLayout'");
    target.dayLayout = finder.castView(view, R.id.dayLayout, "field 'dayLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an InnerUnbinder subclass that also clears its own
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the eight views that received click listeners; target becoming null
   * marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends TimeScreenActivity> implements Unbinder {
    private T target;
    View backIvView;
    View monthViewView;
    View dayViewView;
    View rightTvView;
    View upTvView;
    View downTvView;
    View startTimeLayoutView;
    View endTimeLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the one-time guard cannot be bypassed by overriding; subclasses extend unbind(T)
     * instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target makes a second unbind() throw rather than clear an activity's fields twice,
      // and drops the reference to the activity.
      target = null;
    }

    /**
     * Uses the stored views rather than the target's fields to remove listeners, so it still
     * reaches monthView and dayView, which are plain Views. Each listener is set to null before
     * its field is nulled.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.timeScreenIv = null;
      monthViewView.setOnClickListener(null);
      target.monthView = null;
      dayViewView.setOnClickListener(null);
      target.dayView = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      target.yearTv = null;
      upTvView.setOnClickListener(null);
      target.upTv = null;
      downTvView.setOnClickListener(null);
      target.downTv = null;
      target.monthRecyclerView = null;
      target.monthLayout = null;
      target.startTimeTv = null;
      startTimeLayoutView.setOnClickListener(null);
      target.startTimeLayout = null;
      target.endTimeTv = null;
      endTimeLayoutView.setOnClickListener(null);
      target.endTimeLayout = null;
      target.dayLayout = null;
    }
  }
}
