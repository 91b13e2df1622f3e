/*
 * Ties the search screen's views to an activity instance and later releases them. bind looks up
 * each required view by id and casts it into the matching field on the target. On four of those
 * views it also sets a debouncing click listener that forwards to the target's single onClick, and
 * it keeps those four views on the unbinder. The returned unbinder removes the listeners and nulls
 * every field, and it works only once: a second unbind throws.
 */
package com.jalritro.caicai.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    unbinder.backIvView = view;
    // All four listeners call the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchIv, "field 'searchIv'");
    target.searchIv = finder.castView(view, R.id.searchIv, "field 'searchIv'");
    view = finder.findRequiredView(source, R.id.searchEt, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.searchEt, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.deleteIv, "field 'deleteIv' and method 'onClick'");
    target.deleteIv = finder.castView(view, R.id.deleteIv, "field 'deleteIv'");
    unbinder.deleteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.searchRl, "field 'searchRl'");
    target.searchRl = finder.castView(view, R.id.searchRl, "field 'searchRl'");
    view = finder.findRequiredView(source, R.id.searchTv, "field 'searchTv' and method 'onClick'");
    target.searchTv = finder.castView(view, R.id.searchTv, "field 'searchTv'");
    unbinder.searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.resultRv, "field 'resultRv'");
    target.resultRv = finder.castView(view, R.id.resultRv, "field 'resultRv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.videoIv, "field 'videoIv' and method 'onClick'");
    target.videoIv = finder.castView(view, R.id.videoIv, "field 'videoIv'");
    unbinder.videoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This factory can be overridden, so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four views that received click listeners, so unbind can detach those
   * listeners without looking the views up again.
   */
  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View backIvView;

    View deleteIvView;

    View searchTvView;

    View videoIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call throws here instead of
      // touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener before nulling its field, in the same order bind set them. Only the
     * four stored views have listeners to remove.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.searchIv = null;
      target.searchEt = null;
      deleteIvView.setOnClickListener(null);
      target.deleteIv = null;
      target.recyclerView = null;
      target.searchRl = null;
      searchTvView.setOnClickListener(null);
      target.searchTv = null;
      target.resultRv = null;
      target.refreshLayout = null;
      target.mainLayout = null;
      videoIvView.setOnClickListener(null);
      target.videoIv = null;
    }
  }
}
