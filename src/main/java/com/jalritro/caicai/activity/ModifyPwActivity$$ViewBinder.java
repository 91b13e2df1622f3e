/*
 * Attaches ModifyPwActivity's annotated fields to its layout views and routes clicks on the back
 * button, the confirm text and the get-code text to a single onClick(View), which tells them apart
 * by id. Each click-bound view is kept in the InnerUnbinder so that unbind can remove its listener
 * before nulling the fields. unbind works once and throws on a second call.
 */
package com.jalritro.caicai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

public class ModifyPwActivity$$ViewBinder<T extends ModifyPwActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The new-password field is bound from id et and the confirmation field from et2; a missing id
    // makes findRequiredView fail with the given description.
    view = finder.findRequiredView(source, R.id.et, "field 'newPwEt'");
    target.newPwEt = finder.castView(view, R.id.et, "field 'newPwEt'");
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    unbinder.backIvView = view;
    // The clicked view is passed to onClick so the activity can switch on its id; debouncing drops
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et2, "field 'confirmPwEt'");
    target.confirmPwEt = finder.castView(view, R.id.et2, "field 'confirmPwEt'");
    view = finder.findRequiredView(source, R.id.checkClearEt, "field 'checkClearEt'");
    target.checkClearEt = finder.castView(view, R.id.checkClearEt, "field 'checkClearEt'");
    view = finder.findRequiredView(source, R.id.getCheckTv, "field 'getCheckTv' and method 'onClick'");
    target.getCheckTv = finder.castView(view, R.id.getCheckTv, "field 'getCheckTv'");
    unbinder.getCheckTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook for a subclass binder that needs its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ModifyPwActivity> implements Unbinder {
    private T target;

    View backIvView;
    View rightTvView;
    View getCheckTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the views stored at bind time, while the target's own fields
     * are nulled alongside them.
     */
    protected void unbind(T target) {
      target.newPwEt = null;
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      target.confirmPwEt = null;
      target.checkClearEt = null;
      getCheckTvView.setOnClickListener(null);
      target.getCheckTv = null;
    }
  }
}
