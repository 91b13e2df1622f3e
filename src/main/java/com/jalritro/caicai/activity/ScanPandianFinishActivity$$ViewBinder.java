/*
 * Connects ScanPandianFinishActivity's six view fields to the views in its layout. Its two
 * clickable views, backIv and backTv, both call onClick(View), where the activity tells them apart
 * by id. bind stores those two views in an InnerUnbinder. unbind clears their listeners through
 * the stored references and then nulls every field, and the target's own null check stops a second
 * unbind.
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

public class ScanPandianFinishActivity$$ViewBinder<T extends ScanPandianFinishActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    // Stored because unbind nulls target.backIv and then needs this reference to remove the
    // listener.
    unbinder.backIvView = view;
    // Both clickable views share one handler; the switch in the activity decides between finishing
    // and handing off to ActivityManager.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.totalPriceTv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.totalPriceTv, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.backTv, "field 'backTv' and method 'onClick'");
    target.backTv = finder.castView(view, R.id.backTv, "field 'backTv'");
    unbinder.backTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ScanPandianFinishActivity> implements Unbinder {
    private T target;

    View backIvView;

    View backTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null after the first unbind, so repeat calls throw instead of clearing fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two views that received listeners are kept; the other four fields are just nulled.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      target.rightTv = null;
      target.timeTv = null;
      target.totalPriceTv = null;
      backTvView.setOnClickListener(null);
      target.backTv = null;
    }
  }
}
