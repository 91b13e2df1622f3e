/*
 * Binds LinkActivity's back image, title text and web view by id, and sends clicks on the back
 * image to the activity's onClick, which takes no arguments. Only the back image gets a listener,
 * so it is the one view the unbinder keeps. unbind removes that listener and nulls all three
 * fields, and throws if called twice.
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
import com.jalritro.caicai.views.BUWebView;

public class LinkActivity$$ViewBinder<T extends LinkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view argument, so the clicked view p0 is dropped.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LinkActivity> implements Unbinder {
    private T target;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard stops a second one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first because the anonymous listener holds a reference to the
      // activity.
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      target.webView = null;
    }
  }
}
