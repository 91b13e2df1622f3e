/*
 * Connects the views of a WalletFragment layout to its fields and click handler, and later undoes
 * that link. bind looks up each required view by id in source and casts it into the matching
 * field. For backIv, consumeLayout and scoreLayout it also attaches a click listener that forwards
 * to the fragment's onClick. It returns an InnerUnbinder that keeps those three views so their
 * listeners can be cleared. Calling unbind clears every bound field, and it may run only once.
 */
package com.jalritro.caicai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

public class WalletFragment$$ViewBinder<T extends WalletFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the layout, so every id here must exist
    // in the inflated view; the description string is used in that error.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    unbinder.backIvView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and then hands the view to onClick,
    // which tells the three clickable views apart by their id.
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
    view = finder.findRequiredView(source, R.id.useTv, "field 'useTv'");
    target.useTv = finder.castView(view, R.id.useTv, "field 'useTv'");
    view = finder.findRequiredView(source, R.id.totalTv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.totalTv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.monthTv, "field 'monthTv'");
    target.monthTv = finder.castView(view, R.id.monthTv, "field 'monthTv'");
    view = finder.findRequiredView(source, R.id.dayTv, "field 'dayTv'");
    target.dayTv = finder.castView(view, R.id.dayTv, "field 'dayTv'");
    view = finder.findRequiredView(source, R.id.jifenTv, "field 'jifenTv'");
    target.jifenTv = finder.castView(view, R.id.jifenTv, "field 'jifenTv'");
    view = finder.findRequiredView(source, R.id.pointIv, "field 'pointIv'");
    target.pointIv = finder.castView(view, R.id.pointIv, "field 'pointIv'");
    view = finder.findRequiredView(source, R.id.consumeLayout, "field 'consumeLayout' and method 'onClick'");
    target.consumeLayout = finder.castView(view, R.id.consumeLayout, "field 'consumeLayout'");
    unbinder.consumeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scoreLayout, "field 'scoreLayout' and method 'onClick'");
    target.scoreLayout = finder.castView(view, R.id.scoreLayout, "field 'scoreLayout'");
    unbinder.scoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WalletFragment> implements Unbinder {
    private T target;

    /**
     * The view is kept here because the fragment field is nulled on unbind, while the listener
     * still has to be removed from this view.
     */
    View backIvView;

    View consumeLayoutView;

    View scoreLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      this.backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      target.rightTv = null;
      target.useTv = null;
      target.totalTv = null;
      target.monthTv = null;
      target.dayTv = null;
      target.jifenTv = null;
      target.pointIv = null;
      this.consumeLayoutView.setOnClickListener(null);
      target.consumeLayout = null;
      this.scoreLayoutView.setOnClickListener(null);
      target.scoreLayout = null;
    }
  }
}
