/*
 * Butterknife binder for ExplainActivity: bind resolves the back icon, title and web view into the
 * target's fields and routes back clicks to the no-argument onClick. It returns an InnerUnbinder
 * that later detaches the back listener and nulls those three fields.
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

public class ExplainActivity$$ViewBinder<T extends ExplainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    // Stored so unbind can remove this listener, which holds a reference to target.
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // This target method takes no arguments, so the clicked view is dropped.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ExplainActivity> implements Unbinder {
    private T target;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is nulled only after the field clearing below
      // completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      target.webView = null;
    }
  }
}
