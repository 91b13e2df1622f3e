/*
 * Connects ScanPanDianActivity's six view fields to the views in its layout and wires three click
 * handlers to the activity's onClick methods. bind looks up each id as a required view and casts
 * it into the target field. For the three clickable views, it also stores the View in an
 * InnerUnbinder. unbind later uses those stored views to drop the listeners and then nulls every
 * field, and it can run only once per binding.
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

public class ScanPanDianActivity$$ViewBinder<T extends ScanPanDianActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method this view serves, so a lookup failure
    // can say which binding needed the id.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    // Kept on the unbinder because unbind nulls target.backIv but still has to reach this view to
    // clear its listener.
    unbinder.backIvView = view;
    // backIv goes to the no-argument onClick, which only finishes the activity; allLayout and
    // scanLayout below both go to onClick(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.allLayout, "field 'allLayout' and method 'onClick'");
    target.allLayout = finder.castView(view, R.id.allLayout, "field 'allLayout'");
    unbinder.allLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scanLayout, "field 'scanLayout' and method 'onClick'");
    target.scanLayout = finder.castView(view, R.id.scanLayout, "field 'scanLayout'");
    unbinder.scanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder in place of this one.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ScanPanDianActivity> implements Unbinder {
    private T target;

    View backIvView;

    View allLayoutView;

    View scanLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a second call
      // throws here instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the fields, so nulling a field
     * before or after its listener is cleared gives the same result.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      target.recyclerView = null;
      allLayoutView.setOnClickListener(null);
      target.allLayout = null;
      scanLayoutView.setOnClickListener(null);
      target.scanLayout = null;
      target.mainLayout = null;
    }
  }
}
