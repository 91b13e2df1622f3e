/*
 * Binds LoginActivity's login button and its password and username fields, and sends taps on the
 * login button to the activity's onClick through a debouncing listener. The button view is kept on
 * the unbinder so unbind can detach that listener before nulling the three fields. unbind may run
 * only once.
 */
package com.jalritro.caicai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails if loginBtn is missing from the layout, naming both the field and the method in the
    // error.
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
    unbinder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on; onClick reads the two text fields itself.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pwEt, "field 'pwEt'");
    target.pwEt = finder.castView(view, R.id.pwEt, "field 'pwEt'");
    view = finder.findRequiredView(source, R.id.usernameEt, "field 'usernameEt'");
    target.usernameEt = finder.castView(view, R.id.usernameEt, "field 'usernameEt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View loginBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      loginBtnView.setOnClickListener(null);
      target.loginBtn = null;
      target.pwEt = null;
      target.usernameEt = null;
    }
  }
}
