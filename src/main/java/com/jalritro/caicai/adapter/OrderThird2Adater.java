/*
 * Shows products as grid cells with photo, name, specification and price, based on the first entry
 * of each product's price list. The add icon opens an add pop window anchored at the view given to
 * the constructor. Each bind reads all cart rows from the DAO. When one has the product's id, the
 * cell shows the "already added" icon and the cart's process name and price instead. Tapping the
 * cell opens VegetableDetailActivity with the product id, but only when the logged-in user may
 * view details.
 */
package com.jalritro.caicai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.VegetableDetailActivity;
import com.jalritro.caicai.dao.DaoFactory;
import com.jalritro.caicai.entity.CartProduct;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.entity.Price;
import com.jalritro.caicai.entity.Vegetables;
import com.jalritro.caicai.utils.ImageUtil;
import com.jalritro.caicai.utils.PopWindowUtils;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.ToastUtil;
import com.jalritro.caicai.widgets.CircleImageView;
import com.valratro.bigapple.lib.utils.Validators;

import java.util.List;

/**
 * 主商品
 */
public class OrderThird2Adater extends RecyclerView.Adapter<OrderThird2Adater.ViewHolder> {

    private List<Vegetables> mDatas;
    private LayoutInflater mInflater;
    private Activity context;
    /**
     * Anchor for the add pop window; onCreateViewHolder's local variable of the same name is the
     * inflated cell, not this field.
     */
    private View view;

    public OrderThird2Adater(Activity context, List<Vegetables> datats, View view) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
        this.view = view;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_order_third_grid, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.nameTv = (TextView) view.findViewById(R.id.nameTv);
        viewHolder.specTv = (TextView) view.findViewById(R.id.specTv);
        viewHolder.priceTv = (TextView) view.findViewById(R.id.priceTv);
        viewHolder.iconIv = (ImageView) view.findViewById(R.id.iconIv);
        viewHolder.photoIv = (CircleImageView) view.findViewById(R.id.photoIv);
        viewHolder.layout = (RelativeLayout) view.findViewById(R.id.layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // A new listener is set on each bind so the captured position matches the product now
        // shown in this cell.
        viewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A product with a null or empty price list cannot be added, so a toast is shown
                // instead of the pop window.
                if (mDatas.get(i).getPrices() == null || mDatas.get(i).getPrices().size() <= 0) {
                    ToastUtil.toast("商品数据错误");
                } else {
                    PopWindowUtils.showAddPopWindow(context, OrderThird2Adater.this.view, mDatas.get(i));
                }
            }
        });
        String name = mDatas.get(i).getName();
        // Empty text is set explicitly so a recycled cell never keeps the previous product's name
        // or spec.
        if (!Validators.isEmpty(name)) {
            viewHolder.nameTv.setText(mDatas.get(i).getName());
        } else {
            viewHolder.nameTv.setText("");
        }
        String spec = mDatas.get(i).getSpecifications();
        if (!Validators.isEmpty(spec)) {
            viewHolder.specTv.setText(mDatas.get(i).getSpecifications());
        } else {
            viewHolder.specTv.setText("");
        }
        List<Price> prices = mDatas.get(i).getPrices();
        String price = "";
        // An empty price list or a null first price leaves the price text blank.
        if (prices.size() == 0) {
            price = "";
        } else if (mDatas.get(i).getPrices().get(0) != null) {
            // If setPrice returns the literal 时价 it is shown as is; otherwise the first price's
            // unit is appended, e.g. price text P with unit U gives P/U.
            price = PriceUtil.setPrice(prices.get(0).getPrice());
            if (!price.equals("时价")) {
                price = PriceUtil.setPrice(prices.get(0).getPrice()) + "/" + mDatas.get(i).getPrices().get(0).getUnit().getName();
            }
        }
        viewHolder.priceTv.setText(price);

        //已经加入了购物车
        if (DaoFactory.getCartProductDao().findAll() != null) {
            // Each cart entry that does not match resets the plain add icon, so only a matching
            // entry leaves the "already added" icon. The first matching entry wins, and its
            // process name and price override the spec and price set above.
            for (CartProduct c : DaoFactory.getCartProductDao().findAll()) {
                if (mDatas.get(i).getId().equals(c.getId())) {
                    viewHolder.iconIv.setImageResource(R.mipmap.icon_order_add_already);
                    viewHolder.specTv.setText(c.getProcessName());
                    String cartPrice = PriceUtil.setPrice(c.getPrice());
                    if (!cartPrice.equals("时价")) {
                        // Same 时价 rule as above, but using the cart entry's own price and unit
                        // name.
                        cartPrice = PriceUtil.setPrice(c.getPrice()) + "/" + c.getUnitName();
                    }
                    viewHolder.priceTv.setText(cartPrice);
                    break;
                }
                viewHolder.iconIv.setImageResource(R.mipmap.icon_order_add);
            }
        } else {
            viewHolder.iconIv.setImageResource(R.mipmap.icon_order_add);
        }
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the visit-detail permission the tap is ignored silently.
                if (LoginUser.getLoginUser().is_visit_detail()) {
                    Intent intent = new Intent(context, VegetableDetailActivity.class);
                    intent.putExtra("id", mDatas.get(i).getId());
                    context.startActivity(intent);
                }
            }
        });
        // The photo is loaded from the product's pic with icon_defult as fallback.
        ImageUtil.initImageViewDefault(viewHolder.photoIv, mDatas.get(i).getPic(), R.mipmap.icon_defult);
    }

    /**
     * Its views are looked up in onCreateViewHolder, not in this constructor, so a holder built
     * elsewhere would have null fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView specTv;
        TextView priceTv;
        ImageView iconIv;
        CircleImageView photoIv;
        RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
