/*
 * Binds a list of CartProduct entries to cart rows showing name, spec, price, unit and picture,
 * and lets the user edit each row's quantity and remark in place. Typed quantities, the plus and
 * minus buttons, remark edits and deletion all write to the list entry and to the cart DAO.
 * Quantity changes and deletion also call CartActivity.updatePrice, so the context passed in must
 * be a CartActivity or the cast throws. The fields curPos and remarkCurPos record which row's
 * field has focus, and the text watchers save only when that matches their row, so text set while
 * binding is not written back.
 */
package com.jalritro.caicai.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.CartActivity;
import com.jalritro.caicai.dao.DaoFactory;
import com.jalritro.caicai.entity.CartProduct;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.utils.ImageUtil;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.views.CallPhoneDialog;
import com.jalritro.caicai.widgets.CircleImageView;
import com.valratro.bigapple.lib.utils.Validators;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
    /**
     * The caller's list is held by reference and changed in place by setNum, setRemark and remove.
     */
    private List<CartProduct> mDatas;
    private LayoutInflater mInflater;
    /**
     * Shared by all rows: each bind sets it to that row's quantity, and the plus button overwrites
     * it before use.
     */
    private float num;
    /**
     * Layout position of the row whose quantity field last gained focus, or -1 before any has; the
     * quantity watcher saves only when this equals its bind-time index.
     */
    private int curPos = -1;
    /**
     * Same as curPos, but for the remark field and its watcher.
     */
    private int remarkCurPos = -1;
    private Activity context;
    public CartAdapter(Activity context, List<CartProduct> datats) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
        this.context = context;
    }
    /**
     * A null list and an empty list both give 0, so onBindViewHolder is never reached with a null
     * list.
     */
    public  int  getItemCount() {
        return mDatas == null || mDatas.size() <= 0 ? 0 : mDatas.size() ;
    }

    /**
     * Looks up every child view once here so binding only reads the cached holder fields.
     */
    public CartAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_cart_list, viewGroup, false);
        CartAdapter.ViewHolder viewHolder = new CartAdapter.ViewHolder(view);
        viewHolder.nameTv = (TextView) view.findViewById(R.id.nameTv);
        viewHolder.specTv = (TextView)view.findViewById(R.id.specTv);
        viewHolder.unitTv = (TextView)view.findViewById(R.id.unitTv);
        viewHolder.priceTv = (TextView)view.findViewById(R.id.priceTv);
        viewHolder.iconIv = (ImageView)view.findViewById(R.id.iconIv);
        viewHolder.photoIv = (CircleImageView)view.findViewById(R.id.photoIv);
        viewHolder.subIv = (ImageView)view.findViewById(R.id.subIv);
        viewHolder.addIv = (ImageView)view.findViewById(R.id.addIv);
        viewHolder.deleteIv = (ImageView)view.findViewById(R.id.deleteIv);
        viewHolder.numEt = (EditText)view.findViewById(R.id.numEt);
        viewHolder.shixiaoIv = (ImageView)view.findViewById(R.id.shixiaoIv);
        viewHolder.layout = (RelativeLayout)view.findViewById(R.id.layout);
        viewHolder.remarkEt = (EditText)view.findViewById(R.id.remarkEt);
        return viewHolder;
    }


    /**
     * The fields are filled by onCreateViewHolder, not the constructor. The tag on numEt holds the
     * quantity watcher of the current binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
        TextView nameTv;
        TextView specTv;
        TextView unitTv;
        TextView priceTv;
        ImageView iconIv;
        CircleImageView photoIv;
        ImageView subIv;
        ImageView addIv;
        ImageView deleteIv;
        EditText numEt;
        ImageView shixiaoIv;
        RelativeLayout layout;
        EditText remarkEt;
    }
    /**
     * Sets every field and attaches fresh listeners each time a row is bound. The handlers capture
     * the bind-time index i, but the watchers write to the holder's current layout position. A
     * full rebind refreshes the captured index in every row.
     */
    public void onBindViewHolder(final CartAdapter.ViewHolder viewHolder, final int i) {
        final int index = i;
        if (mDatas.get(i).isSx()) {
            viewHolder.shixiaoIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shixiaoIv.setVisibility(View.GONE);

        }
        // Setting text here runs any remark watcher already on the view; the remarkCurPos check
        // stops those runs from saving unless this index is the focused one.
        if (!Validators.isEmpty(mDatas.get(i).getRemark())) {
            viewHolder.remarkEt.setText(mDatas.get(i).getRemark());
        } else {
            viewHolder.remarkEt.setText("");
        }
        viewHolder.remarkEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    remarkCurPos = viewHolder.getLayoutPosition();
                }
            }
        });

        viewHolder.remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int position = viewHolder.getLayoutPosition();
                // The check uses the bind-time i, while the write uses the live layout position.
                if (remarkCurPos == i) {
                    Log.i("remark", "s:" + s.toString());
                    mDatas.get(position).setRemark(s.toString());
                    DaoFactory.getCartProductDao().updateRemarkById(mDatas.get(position).getId(), mDatas.get(position).getProcessId(), mDatas.get(position).getUnitId(), "" + mDatas.get(position).getRemark());
                }

            }
        });

        viewHolder.numEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    curPos = viewHolder.getLayoutPosition();
                    // Focusing clears the field so the user can type a new value; the stored
                    // quantity stays as it was until the watcher accepts new text.
                    viewHolder.numEt.setText("");
                } else {
                    // If the user leaves the field empty, at a lone dot or at zero or below, the
                    // whole list is rebound, which puts back the stored quantity.
                    if (Validators.isEmpty(viewHolder.numEt.getText().toString()) || viewHolder.numEt.getText().toString().equals(".") || Float.parseFloat(viewHolder.numEt.getText().toString()) <= 0) {
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // getNum is a string, so a null or non-numeric stored quantity throws here and in the next
        // line.
        num = Float.parseFloat(mDatas.get(index).getNum());
        // This text is set before the previous binding's watcher is removed below, so that watcher
        // still runs; its own curPos check keeps it from saving unless its index has focus.
        viewHolder.numEt.setText(PriceUtil.setNum(Float.parseFloat(mDatas.get(index).getNum())));
        viewHolder.numEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // A recycled row keeps only the watcher of its current binding.
        if (viewHolder.numEt.getTag() instanceof TextWatcher) {
            viewHolder.numEt.removeTextChangedListener((TextWatcher) viewHolder.numEt.getTag());
        }
        TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // temp is read before the trim below. The delete makes this watcher run again with
                // the trimmed text, while this run goes on with the untrimmed text.
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                // Text with a dot keeps at most two decimals. For example, "1.234" has the character
                // at dot+3 removed, giving "1.23". Text with no dot is a whole quantity, saved below.
                if (posDot > 0 && temp.length() - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4);
                }
                int position = viewHolder.getLayoutPosition();
                // Input is ignored when it fails the two-decimal numeric check, parses to zero, or
                // is the exact stored string. For example, stored "2" and typed "2" returns here.
                if (!Validators.isNumeric(temp, 2) || Float.parseFloat(temp) == 0 || temp.equals(mDatas.get(position).getNum())) {
                    return;
                }
                // Only the row that has focus saves, so text set while binding or by the buttons
                // is not stored again from here for unfocused rows.
                if (curPos == i) {
                    Log.i("Cart", "cuPos" + curPos + ",position:" + position + ",i:" + i + ",s:" + temp);
                    // The stored value is the formatted string, so later comparisons against
                    // getNum use that form.
                    mDatas.get(position).setNum("" + PriceUtil.setNum(Float.parseFloat(temp)));
                    DaoFactory.getCartProductDao().updateById(mDatas.get(position).getId(),mDatas.get(position).getProcessId(), mDatas.get(position).getUnitId(),mDatas.get(position).getNum());
                    ((CartActivity)context).updatePrice();
                }
            }
        };
        viewHolder.numEt.setTag(numWatcher);
        viewHolder.numEt.addTextChangedListener(numWatcher);
        viewHolder.subIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the num field, so the minus button does not touch the shared
                // value.
                float num = 0;
                if (!Validators.isEmpty(viewHolder.numEt.getText().toString()) && !viewHolder.numEt.getText().toString().equals(".")) {
                    num = Float.parseFloat(viewHolder.numEt.getText().toString());
                }
                // The minus button never takes the quantity below 1. An empty field or a lone dot
                // counts as 0, so nothing happens.
                if (num > 1) {
                    num --;
                    // String concatenation of a float keeps the decimal part: 3 becomes 2 and is
                    // stored as "2.0".
                    mDatas.get(index).setNum("" + num);
                    DaoFactory.getCartProductDao().updateById(mDatas.get(index).getId(), mDatas.get(index).getProcessId(), mDatas.get(index).getUnitId(),mDatas.get(index).getNum());
                    ((CartActivity)context).updatePrice();
                    // Setting the text also runs the quantity watcher, which saves again only if
                    // this row has focus and the text differs from the stored string.
                    viewHolder.numEt.setText(PriceUtil.setNum(num));
                }
            }
        });
        viewHolder.addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Validators.isEmpty(viewHolder.numEt.getText().toString()) && !viewHolder.numEt.getText().toString().equals(".")) {
                    // Reads the on-screen text, not the stored quantity, so an edit in progress is
                    // the base for the increment.
                    num = Float.parseFloat(viewHolder.numEt.getText().toString());
                } else {
                    // An empty field or a lone dot counts as 0, so pressing plus makes it 1.
                    num = 0;
                }
                num ++;
                // For example 1 becomes 2 and is stored as "2.0"; the DAO row is keyed by id,
                // process id and unit id.
                mDatas.get(index).setNum("" + num);
                DaoFactory.getCartProductDao().updateById(mDatas.get(index).getId(),mDatas.get(index).getProcessId(), mDatas.get(index).getUnitId(),mDatas.get(index).getNum());
                ((CartActivity)context).updatePrice();
                viewHolder.numEt.setText(PriceUtil.setNum(num));
            }
        });
        viewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示删除
                final CallPhoneDialog dialog = new CallPhoneDialog(context, R.style.add_dialog, "确认删除菜品");
                dialog.configChangYesNo("确定","取消");
                dialog.configYesOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The DAO row and the list entry are removed by the bind-time index;
                        // notifyDataSetChanged then rebinds every row so each handler gets its new
                        // index.
                        DaoFactory.getCartProductDao().deleteById(mDatas.get(index).getId(),mDatas.get(index).getProcessId(), mDatas.get(index).getUnitId());
                        mDatas.remove(index);
                        ((CartActivity)context).updatePrice();
                        //通知购物车角标
                        UpdateReceiver.notifyReceiver(null);
                        dialog.dismiss();
                        notifyDataSetChanged();

                    }
                });
                dialog.configTitle("确认删除菜品", Color.parseColor("#008FD1"));
                dialog.show();
            }
        });
        String name = mDatas.get(i).getName();
        String spec = mDatas.get(i).getSpecifications();
        if (!Validators.isEmpty(name)) {
            // Shown as "name(processName)". An empty name blanks the field even when a process
            // name exists.
            viewHolder.nameTv.setText(mDatas.get(i).getName()+"("+mDatas.get(i).getProcessName()+")");
        } else {
            viewHolder.nameTv.setText("");
        }
        if (!Validators.isEmpty(mDatas.get(i).getSpecifications())) {
            viewHolder.specTv.setText(mDatas.get(i).getSpecifications());
        } else {
            viewHolder.specTv.setText("");
        }

        String priceText = mDatas.get(i).getPrice();
        // An empty price is still passed through the formatter. The unit label is only shown when
        // the row has a price and a unit name.
        viewHolder.unitTv.setText("");
        if (Validators.isEmpty(priceText)) {
            priceText = PriceUtil.setPrice(priceText);
        }else if (!Validators.isEmpty(mDatas.get(i).getUnitName())) {
            priceText = PriceUtil.setPrice(priceText);
            viewHolder.unitTv.setText("/"+mDatas.get(i).getUnitName());
        }
        // When a price exists but there is no unit name, the raw price string is shown without
        // going through PriceUtil.setPrice.
        viewHolder.priceTv.setText(priceText);

        // Loads the row's picture, with icon_defult as the fallback image.
        ImageUtil.initImageViewDefault(viewHolder.photoIv,mDatas.get(i).getPic(),R.mipmap.icon_defult);

    }
}
