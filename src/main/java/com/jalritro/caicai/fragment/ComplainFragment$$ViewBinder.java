/*
 * Binds each view of a ComplainFragment layout to its matching field and hooks four of those views
 * to the fragment's click handlers. The returned Unbinder undoes both steps. bind looks up each
 * view by id through the Finder, which reports a missing view with the description string passed
 * alongside it. For each clickable view, bind also stores the view on the InnerUnbinder so that
 * unbind can later detach the listener it set. unbind may run only once per bind; a second call
 * throws.
 */
package com.jalritro.caicai.fragment;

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
import com.jalritro.caicai.widgets.CircleImageView;

public class ComplainFragment$$ViewBinder<T extends ComplainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // backIv is both a field and a click source, so its description names the field and the
    // no-argument onClick method.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    // Kept on the unbinder so unbind can clear this listener even after target.backIv has been
    // nulled.
    unbinder.backIvClickView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
    unbinder.rightTvClickView = view;
    // rightTv, yeWuPhoneLayout and keFuPhoneLayout all route to onClick(View), which tells them
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addPicIv, "field 'addPicIv'");
    target.addPicIv = finder.castView(view, R.id.addPicIv, "field 'addPicIv'");
    view = finder.findRequiredView(source, R.id.yeWuPhoneTv, "field 'yeWuPhoneTv'");
    target.yeWuPhoneTv = finder.castView(view, R.id.yeWuPhoneTv, "field 'yeWuPhoneTv'");
    view = finder.findRequiredView(source, R.id.yeWuPhoneLayout, "field 'yeWuPhoneLayout' and method 'onClick'");
    target.yeWuPhoneLayout = finder.castView(view, R.id.yeWuPhoneLayout, "field 'yeWuPhoneLayout'");
    unbinder.yeWuPhoneLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.keFuPhoneTv, "field 'keFuPhoneTv'");
    target.keFuPhoneTv = finder.castView(view, R.id.keFuPhoneTv, "field 'keFuPhoneTv'");
    view = finder.findRequiredView(source, R.id.keFuPhoneLayout, "field 'keFuPhoneLayout' and method 'onClick'");
    target.keFuPhoneLayout = finder.castView(view, R.id.keFuPhoneLayout, "field 'keFuPhoneLayout'");
    unbinder.keFuPhoneLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are fields only and get no listener, so they have no matching field on
    // the unbinder.
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = finder.castView(view, R.id.et, "field 'et'");
    view = finder.findRequiredView(source, R.id.addPicIv2, "field 'addPicIv2'");
    target.addPicIv2 = finder.castView(view, R.id.addPicIv2, "field 'addPicIv2'");
    view = finder.findRequiredView(source, R.id.addPicIv3, "field 'addPicIv3'");
    target.addPicIv3 = finder.castView(view, R.id.addPicIv3, "field 'addPicIv3'");
    view = finder.findRequiredView(source, R.id.addPicIv4, "field 'addPicIv4'");
    target.addPicIv4 = finder.castView(view, R.id.addPicIv4, "field 'addPicIv4'");
    view = finder.findRequiredView(source, R.id.addPicIv5, "field 'addPicIv5'");
    target.addPicIv5 = finder.castView(view, R.id.addPicIv5, "field 'addPicIv5'");
    view = finder.findRequiredView(source, R.id.addPicTv, "field 'addPicTv'");
    target.addPicTv = finder.castView(view, R.id.addPicTv, "field 'addPicTv'");
    view = finder.findRequiredView(source, R.id.pointIv, "field 'pointIv'");
    target.pointIv = finder.castView(view, R.id.pointIv, "field 'pointIv'");
    // The unbinder keeps a reference to target until unbind clears it.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four click views needed to reverse bind.
   */
  protected static class InnerUnbinder<T extends ComplainFragment> implements Unbinder {
    private T target;

    /**
     * Set only by bind; these four are the views whose listeners unbind clears.
     */
    View backIvClickView;

    View rightTvClickView;

    View yeWuPhoneLayoutClickView;

    View keFuPhoneLayoutClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as a used flag, so calling unbind twice fails instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so a throw inside it leaves the guard unset.
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, and every field bind set is reset to
     * null.
     */
    protected void unbind(T target) {
      backIvClickView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      rightTvClickView.setOnClickListener(null);
      target.rightTv = null;
      target.addPicIv = null;
      target.yeWuPhoneTv = null;
      yeWuPhoneLayoutClickView.setOnClickListener(null);
      target.yeWuPhoneLayout = null;
      target.keFuPhoneTv = null;
      keFuPhoneLayoutClickView.setOnClickListener(null);
      target.keFuPhoneLayout = null;
      target.et = null;
      target.addPicIv2 = null;
      target.addPicIv3 = null;
      target.addPicIv4 = null;
      target.addPicIv5 = null;
      target.addPicTv = null;
      target.pointIv = null;
    }
  }
}
