/*
 * Binds ShowImageActivity's carousel and single-image fields from the layout and clears them on
 * unbind. No click handlers are wired here, so the unbinder keeps only the target and sets the two
 * fields to null; a second unbind throws.
 */
package com.jalritro.caicai.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;
import com.jalritro.caicai.widgets.CarouselLayout;

public class ShowImageActivity$$ViewBinder<T extends ShowImageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing, so both views must be present in the layout
    // even though the activity hides one of them.
    view = finder.findRequiredView(source, R.id.photoView, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photoView, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.imageIv, "field 'imageIv'");
    target.imageIv = finder.castView(view, R.id.imageIv, "field 'imageIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShowImageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so repeated unbinding is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.photoView = null;
      target.imageIv = null;
    }
  }
}
