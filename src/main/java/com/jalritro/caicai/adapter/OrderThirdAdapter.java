/*
 * Shows products as list rows with photo, name, spec, price and an add label. Each bind reads all
 * cart rows from the DAO. A product found there shows 已加入购物车 plus the cart's process name and
 * price; otherwise it shows +加入购物车. Tapping the label opens the add pop window anchored at the
 * constructor's view. Tapping the row opens the detail activity if the user may view details.
 * Tapping the photo opens a detail pop window whose button re-triggers the label's add action.
 */
package com.jalritro.caicai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 渲染（商品列表添加/-）
 */
public class OrderThirdAdapter extends RecyclerView.Adapter<OrderThirdAdapter.ViewHolder> {

    private List<Vegetables> mDatas;
    private LayoutInflater mInflater;
    private Activity context;
    /**
     * Anchor for the add pop window, distinct from the inflated row view in onCreateViewHolder.
     */
    private View view;
    private List<CartProduct> cartProducts;

    /**
     * Stores the given list and rebinds every row, so each row re-reads the cart from the DAO and
     * updates its label, spec and price.
     */
    public void setData(List<CartProduct> cartProductlist) {
        cartProducts = cartProductlist;
        notifyDataSetChanged();
    }

    public OrderThirdAdapter(Activity context, List<Vegetables> datats, View view) {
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
        View view = mInflater.inflate(R.layout.item_order_third, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // All child views are looked up once in the ViewHolder constructor, so binding does not
        // call findViewById.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        ImageUtil.initImageViewDefault(viewHolder.photoIv, mDatas.get(i).getPic(), R.mipmap.icon_defult);
        viewHolder.iconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty price list shows a data-error toast instead of opening the add
                // pop window.
                if (mDatas.get(i).getPrices() == null || mDatas.get(i).getPrices().size() <= 0) {
                    ToastUtil.toast("商品数据错误");
                } else {
                    PopWindowUtils.showAddPopWindow(context, OrderThirdAdapter.this.view, mDatas.get(i));
                }
            }
        });

        //数据库的购物车列表
        List<CartProduct> list = DaoFactory.getCartProductDao().findAll();
        // Blank text is set when name or spec is empty so a recycled row cannot show another
        // product's values.
        String name = mDatas.get(i).getName();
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
        // An empty list or a null first price gives a blank price. Otherwise the first price is
        // formatted and, unless it is 时价, followed by "/" and its unit name.
        if (prices.size() == 0) {
            price = "";
        } else if (mDatas.get(i).getPrices().get(0) != null) {
            price = PriceUtil.setPrice(prices.get(0).getPrice());
            if (!price.equals("时价")) {
                price = PriceUtil.setPrice(prices.get(0).getPrice()) + "/" + mDatas.get(i).getPrices().get(0).getUnit().getName();
            }
        }
        viewHolder.priceTv.setText(price);

        // A null or empty cart goes straight to the add label. Otherwise every non-matching entry
        // sets the add label until the first id match sets the added label, spec and price, and
        // stops.
        if (list != null && list.size() > 0) {
            for (CartProduct c : list) {
                if (mDatas.get(i).getId().equals(c.getId())) {
                    viewHolder.iconIv.setText("已加入购物车");
                    viewHolder.specTv.setText(c.getProcessName());
                    String cartPrice = PriceUtil.setPrice(c.getPrice());
                    if (!cartPrice.equals("时价")) {
                        // The cart entry's own price and unit override the product's first price.
                        cartPrice = PriceUtil.setPrice(c.getPrice()) + "/" + c.getUnitName();
                    }
                    viewHolder.priceTv.setText(cartPrice);
                    break;
                }
                viewHolder.iconIv.setText("+加入购物车");
            }
        } else {
            viewHolder.iconIv.setText("+加入购物车");
        }
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row opens detail only with the visit-detail permission; otherwise the tap
                // does nothing.
                if (LoginUser.getLoginUser().is_visit_detail()) {
                    Intent intent = new Intent(context, VegetableDetailActivity.class);
                    intent.putExtra("id", mDatas.get(i).getId());
                    context.startActivity(intent);
                }
            }
        });

        //显示大图
        viewHolder.photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail pop window is anchored at the activity's content view, so it does not
                // depend on this row's position on screen.
                PopWindowUtils.showDetailWindow(context, context.findViewById(android.R.id.content), mDatas.get(i), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // callOnClick runs the label's listener, so the same price check and add
                        // pop window apply, then the detail window is closed.
                        viewHolder.iconIv.callOnClick();//模拟点击事件
                        PopWindowUtils.disDetailWindow();
                    }
                });
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView specTv;
        TextView priceTv;
        TextView iconIv;
        CircleImageView photoIv;
        RelativeLayout layout;

        /**
         * All child views are resolved here once per holder and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            specTv = (TextView) itemView.findViewById(R.id.specTv);
            priceTv = (TextView) itemView.findViewById(R.id.priceTv);
            iconIv = (TextView) itemView.findViewById(R.id.iconIv);
            photoIv = (CircleImageView) itemView.findViewById(R.id.photoIv);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
        }
    }
}
