/*
 * Looks up by id, in the given source, every view MessageFragment needs and stores each one in the
 * matching field of the fragment. It also attaches click listeners to the back icon and to the
 * three message rows. bind returns an InnerUnbinder that keeps the four views carrying listeners,
 * so unbind can detach those listeners and null every field that bind set. bind must run before
 * the fragment touches its view fields, and unbind can run only once per bind.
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

public class MessageFragment$$ViewBinder<T extends MessageFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found. createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    unbinder.backIvView = view;
    // The back icon calls the no-argument onClick. The three rows below call onClick(View) with
    // the clicked view, whose id then picks the screen to open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.nameTv1, "field 'nameTv1'");
    target.nameTv1 = finder.castView(view, R.id.nameTv1, "field 'nameTv1'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onClick'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    unbinder.layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nameTv2, "field 'nameTv2'");
    target.nameTv2 = finder.castView(view, R.id.nameTv2, "field 'nameTv2'");
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onClick'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    unbinder.layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nameTv3, "field 'nameTv3'");
    target.nameTv3 = finder.castView(view, R.id.nameTv3, "field 'nameTv3'");
    view = finder.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onClick'");
    target.layout3 = finder.castView(view, R.id.layout3, "field 'layout3'");
    unbinder.layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageIv1, "field 'imageIv1'");
    target.imageIv1 = finder.castView(view, R.id.imageIv1, "field 'imageIv1'");
    view = finder.findRequiredView(source, R.id.imageIv2, "field 'imageIv2'");
    target.imageIv2 = finder.castView(view, R.id.imageIv2, "field 'imageIv2'");
    view = finder.findRequiredView(source, R.id.imageIv3, "field 'imageIv3'");
    target.imageIv3 = finder.castView(view, R.id.imageIv3, "field 'imageIv3'");
    view = finder.findRequiredView(source, R.id.pointIv, "field 'pointIv'");
    target.pointIv = finder.castView(view, R.id.pointIv, "field 'pointIv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the views that carry listeners. The other bound views need no reference
   * here, because unbinding them only means clearing the fragment's fields.
   */
  protected static class InnerUnbinder<T extends MessageFragment> implements Unbinder {
    private T target;

    View backIvView;

    View layout1View;

    View layout2View;

    View layout3View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already cleared, so a second unbind fails instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views before the fields are nulled, so the views no
     * longer call back into the fragment after unbinding.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      target.rightTv = null;
      target.nameTv1 = null;
      layout1View.setOnClickListener(null);
      target.layout1 = null;
      target.nameTv2 = null;
      layout2View.setOnClickListener(null);
      target.layout2 = null;
      target.nameTv3 = null;
      layout3View.setOnClickListener(null);
      target.layout3 = null;
      target.imageIv1 = null;
      target.imageIv2 = null;
      target.imageIv3 = null;
      target.pointIv = null;
    }
  }
}
