/*
 * Fills every view field of an AddCartPop.ViewHolder from a view tree and later clears those
 * fields again. bind looks each view up by its resource id in source, casts it to the field's type
 * and stores it on the target, then returns an unbinder that holds the target. Calling unbind on
 * that unbinder sets all seventeen fields back to null and drops the target. A second unbind
 * throws. A layout missing any of these ids makes bind fail with an exception, so the layout has
 * to provide every one of them.
 */
package com.jalritro.caicai.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

// Generated code from Butter Knife. Do not modify!
public class AddCartPop$ViewHolder$$ViewBinder<T extends AddCartPop.ViewHolder> implements ViewBinder<T> {
  /**
   * Binds the seventeen fields in a fixed order. The unbinder is created first so that it can be
   * returned after the last field is set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is only used in the error message when the id is absent or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.photoIv, "field 'photoIv'");
    target.photoIv = finder.castView(view, R.id.photoIv, "field 'photoIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.specTv, "field 'specTv'");
    target.specTv = finder.castView(view, R.id.specTv, "field 'specTv'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.priceTv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.priceTv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.closeIv, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.closeIv, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.typeRecView, "field 'typeRecView'");
    target.typeRecView = finder.castView(view, R.id.typeRecView, "field 'typeRecView'");
    view = finder.findRequiredView(source, R.id.typeLayout, "field 'typeLayout'");
    target.typeLayout = finder.castView(view, R.id.typeLayout, "field 'typeLayout'");
    view = finder.findRequiredView(source, R.id.unitRecView, "field 'unitRecView'");
    target.unitRecView = finder.castView(view, R.id.unitRecView, "field 'unitRecView'");
    view = finder.findRequiredView(source, R.id.unitLayout, "field 'unitLayout'");
    target.unitLayout = finder.castView(view, R.id.unitLayout, "field 'unitLayout'");
    view = finder.findRequiredView(source, R.id.subIv, "field 'subIv'");
    target.subIv = finder.castView(view, R.id.subIv, "field 'subIv'");
    view = finder.findRequiredView(source, R.id.numTv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.numTv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.addIv, "field 'addIv'");
    target.addIv = finder.castView(view, R.id.addIv, "field 'addIv'");
    view = finder.findRequiredView(source, R.id.totalPriceTv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.totalPriceTv, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.btnTv, "field 'btnTv'");
    target.btnTv = finder.castView(view, R.id.btnTv, "field 'btnTv'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    // bgView is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = view;
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps a reference to the bound holder until unbind runs, so the holder's views stay reachable
   * through it until then.
   */
  protected static class InnerUnbinder<T extends AddCartPop.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after clearing makes a repeated unbind fail loudly instead of running
     * twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same seventeen fields that bind assigns, so the holder no longer references views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.photoIv = null;
      target.nameTv = null;
      target.specTv = null;
      target.text = null;
      target.priceTv = null;
      target.closeIv = null;
      target.typeRecView = null;
      target.typeLayout = null;
      target.unitRecView = null;
      target.unitLayout = null;
      target.subIv = null;
      target.numTv = null;
      target.addIv = null;
      target.totalPriceTv = null;
      target.btnTv = null;
      target.layoutContent = null;
      target.bgView = null;
    }
  }
}
