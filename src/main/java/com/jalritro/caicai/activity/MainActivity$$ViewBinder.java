/*
 * Binds MainActivity's ButterKnife-annotated views: each view is looked up by id, cast into the
 * activity's field, and, for the three clickable ones, given a click listener that forwards to the
 * activity's single onClick. bind returns an InnerUnbinder that holds those three clickable views,
 * so that unbind can detach their listeners and null all six fields. The unbinder may be used only
 * once.
 */
package com.jalritro.caicai.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout; the quoted text only names the
    // binding for that error message.
    view = finder.findRequiredView(source, R.id.exitIv, "field 'exitIv' and method 'onClick'");
    target.exitIv = finder.castView(view, R.id.exitIv, "field 'exitIv'");
    // Kept so that unbind can clear this view's listener even after the activity field has been
    // nulled.
    unbinder.exitView = view;
    // DebouncingOnClickListener hands the click to doClick, which passes the view to the shared
    // onClick, where a switch on the view id tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complaintTv, "field 'complaintTv' and method 'onClick'");
    target.complaintTv = finder.castView(view, R.id.complaintTv, "field 'complaintTv'");
    unbinder.complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next three views only fill fields and get no listener, so the unbinder keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.nvMenu, "field 'nvMenu'");
    target.nvMenu = finder.castView(view, R.id.nvMenu, "field 'nvMenu'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.versionTv, "field 'versionTv' and method 'onClick'");
    target.versionTv = finder.castView(view, R.id.versionTv, "field 'versionTv'");
    unbinder.versionView = view;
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

  /**
   * Holds the target and the clickable views between bind and unbind; the fields are
   * package-private so that bind can set them directly.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View exitView;

    View complaintView;

    View versionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, a second unbind throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears listeners through the stored views rather than the activity fields, then nulls every
     * field that bind assigned.
     */
    protected void unbind(T target) {
      exitView.setOnClickListener(null);
      target.exitIv = null;

      complaintView.setOnClickListener(null);
      target.complaintTv = null;

      target.nvMenu = null;
      target.drawerLayout = null;
      target.contentLayout = null;

      versionView.setOnClickListener(null);
      target.versionTv = null;
    }
  }
}
