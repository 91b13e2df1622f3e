/*
 * Wires PersonInfoActivity's views and click handling: bind looks up each required view by id in
 * the source, stores the cast view in the target's field, and attaches a debouncing click listener
 * that forwards to target.onClick(View). The returned InnerUnbinder keeps the views that got
 * listeners, so that unbind can detach those listeners and null the target's fields. bind must run
 * after the layout is inflated, and unbind may run only once per bind.
 */
package com.jalritro.caicai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;
import com.jalritro.caicai.widgets.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class PersonInfoActivity$$ViewBinder<T extends com.jalritro.caicai.activity.PersonInfoActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if any id is absent from the source, so every listed view must exist
   * in the inflated layout or binding fails at the first missing one.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    unbinder.backIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and every click is sent to the same
    // onClick(View), which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.avatarIv, "field 'avatarIv'");
    target.avatarIv = finder.castView(view, R.id.avatarIv, "field 'avatarIv'");
    view = finder.findRequiredView(source, R.id.usernameTv, "field 'usernameTv'");
    target.usernameTv = finder.castView(view, R.id.usernameTv, "field 'usernameTv'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.addressTv, "field 'addressTv'");
    // The id nodifyPwLayout is used as it stands; it must match both the layout id and the
    // activity's field name.
    view = finder.findRequiredView(source, R.id.nodifyPwLayout, "field 'nodifyPwLayout' and method 'onClick'");
    target.nodifyPwLayout = finder.castView(view, R.id.nodifyPwLayout, "field 'nodifyPwLayout'");
    unbinder.nodifyPwLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ExplainLayout, "field 'ExplainLayout' and method 'onClick'");
    target.ExplainLayout = finder.castView(view, R.id.ExplainLayout, "field 'ExplainLayout'");
    unbinder.explainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view only gets a click listener and is not stored on the target, since the activity has
    // no field for it; the unbinder still keeps it so its listener can be cleared.
    view = finder.findRequiredView(source, R.id.nodifyOrderPwLayout, "method 'onClick'");
    unbinder.nodifyOrderPwLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unbinder already holds the target and each clickable view captured above.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The four View fields are filled by bind and must be non-null before unbind(T) runs, or
   * clearing their listeners throws NullPointerException.
   */
  protected static class InnerUnbinder<T extends com.jalritro.caicai.activity.PersonInfoActivity> implements Unbinder {
    private T target;

    View backIvView;

    View nodifyPwLayoutView;

    View explainLayoutView;

    View nodifyOrderPwLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target afterwards makes a second unbind() call throw IllegalStateException instead
     * of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before fields are nulled; each clickable view is reached through the
     * unbinder's own reference, not through the target.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      target.avatarIv = null;
      target.usernameTv = null;
      target.addressTv = null;
      nodifyPwLayoutView.setOnClickListener(null);
      target.nodifyPwLayout = null;
      explainLayoutView.setOnClickListener(null);
      target.ExplainLayout = null;
      nodifyOrderPwLayoutView.setOnClickListener(null);
    }
  }
}
