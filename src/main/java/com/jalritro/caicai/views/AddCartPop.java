/*
 * Shows a bottom popup where the user picks a processing option and a unit for one Vegetables
 * item, sets a quantity and adds the item to the local cart. The constructor inflates the layout,
 * builds the process and unit lists from the item's prices, wires the handlers and sets up the
 * bottom animation, in that order. Selection state lives on the Process and Unit objects
 * themselves, and updatePrice turns the selected pair into currentPrice and the price labels. The
 * quantity field num is shared by the plus, minus, text and keyboard handlers. The add button
 * merges the choice into the cart table, notifies listeners and closes the popup.
 */
package com.jalritro.caicai.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalritro.caicai.R;
import com.jalritro.caicai.adapter.VegetableTypeAdatper;
import com.jalritro.caicai.adapter.VegetableUnitAdapter;
import com.jalritro.caicai.dao.DaoFactory;
import com.jalritro.caicai.entity.CartProduct;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.entity.Price;
import com.jalritro.caicai.entity.Process;
import com.jalritro.caicai.entity.Unit;
import com.jalritro.caicai.entity.Vegetables;
import com.jalritro.caicai.model.OnItemClickListener;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.utils.ImageUtil;
import com.jalritro.caicai.utils.PriceUtil;
import com.jalritro.caicai.utils.ToastUtil;
import com.valratro.bigapple.lib.utils.Validators;

import java.util.ArrayList;
import java.util.List;

public class AddCartPop extends BasePopWindow{


    /**
     * Created in initView; every later step reads views through it, so initView has to run before
     * initViewClick and initBottomAnim.
     */
    private ViewHolder viewHolder;
    private Vegetables vegetables;
    private List<Process> processes;
    private List<Unit> units;
    private VegetableTypeAdatper adatper;
    private VegetableUnitAdapter unitAdatper;
    /**
     * Null while no process/unit pair is resolved; the add button refuses to proceed in that
     * state.
     */
    private Price currentPrice;
    /**
     * Quantity shown in numTv. It starts at 1 and is kept as the last valid number typed or
     * stepped.
     */
    private Float num = 1f;
    private Activity activity;

    /**
     * The item must have at least one price, because initView reads the first price and the first
     * derived process directly.
     */
    public AddCartPop(final Activity activity, Vegetables v){
        super(activity);
        this.activity=activity;
        vegetables = v;

        initView();
        initViewClick();
        initBottomAnim(viewHolder.layoutContent);


    }


    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_add_cart, null);
        setContentView(view);
        viewHolder = new ViewHolder(view);
        viewHolder.numTv.setText(PriceUtil.setNum(num));
        if (!Validators.isEmpty(vegetables.getPropertyName())){
            viewHolder.text.setText("请选择"+vegetables.getPropertyName());
        }
        ImageUtil.initImageViewDefault(viewHolder.photoIv, vegetables.getPic(), R.mipmap.icon_defult);
        if (!Validators.isEmpty(vegetables.getName())) {
            viewHolder.nameTv.setText(vegetables.getName());
        }
        String spec = vegetables.getSpecifications();
        Log.d("AddCartPop",String.valueOf(spec));
        if (!Validators.isEmpty(spec)){
            viewHolder.specTv.setText(vegetables.getSpecifications());
        }



        //降级筛选
        processes = new ArrayList<>();
        units= new ArrayList<>();
        List<Process>oldProcesses=new ArrayList<>();
        List<Unit> oldUnits= new ArrayList<>();
        // With exactly one price it is preselected; with several, currentPrice is cleared so the
        // user must choose.
        currentPrice=vegetables.getPrices().get(0);
        if(vegetables.getPrices().size()>1){
            currentPrice=null;
        }

        // Collects one process and one unit per price, duplicates included, before de-duplicating
        // by id below.
        for(Price p:vegetables.getPrices()){
            //1.降级筛选process,units
            oldProcesses.add(p.getPropertyVal());
            oldUnits.add(p.getUnit());
        }
        //去除重复值
        for(Process oldProcess:oldProcesses){
            boolean isNew=true;
            for(Process process:processes){
                if(oldProcess.getId().equals(process.getId())){
                    isNew=false;
                    break;
                }
            }
            if(isNew){
                processes.add(oldProcess);
            }
        }

        for(Unit oldUnit:oldUnits){
            boolean isNew=true;
            for(Unit unit:units){
                if(oldUnit.getId().equals(unit.getId())){
                    isNew=false;
                    break;
                }
            }
            if(isNew){
                units.add(oldUnit);
            }
        }
        //降级筛选
        for(Process process:processes){
            process.setSelected(false);
        }
        processes.get(0).setSelected(true);

        for(Unit unit:units){
            unit.setEnabled(false);
        }

        for(Price p:vegetables.getPrices()){
            if(p.getPropertyVal().getId().equals(processes.get(0).getId())){
                for(Unit unit:units){
                    if(p.getUnit().getId().equals(unit.getId())){
                      unit.setEnabled(true);
                    }
                }
            }
        }

        //加工规格
        viewHolder.typeRecView.setLayoutManager(new GridLayoutManager(activity,6));
        adatper = new VegetableTypeAdatper(activity, processes);
        viewHolder.typeRecView.setAdapter(adatper);
        // Moves the selection to the tapped process, shows its name in specTv and re-enables only
        // the units priced with it. Every listed process comes from some price, so at least one
        // price matches, and the inner loop deselects every unit.
        OnItemClickListener processClickListener=new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for(Process process:processes){
                    if(process.isSelected()){
                        process.setSelected(false);
                    }
                }
                processes.get(position).setSelected(true);
                viewHolder.specTv.setText(processes.get(position).getName());
                adatper.notifyDataSetChanged();

                //降级筛选
                for(Unit unit:units){
                    unit.setEnabled(false);
                }
                for(Price p:vegetables.getPrices()){
                    if(p.getPropertyVal().getId().equals(processes.get(position).getId())){
                        for(Unit unit:units){
                            unit.setSelected(false);
                            if(p.getUnit().getId().equals(unit.getId())){
                                unit.setEnabled(true);
                            }
                        }
                    }
                }
                // unitAdatper is assigned further down in initView, but taps can only arrive after
                // initView returns, so it is set by then.
                unitAdatper.notifyDataSetChanged();
                // Cleared before updatePrice; because no unit is selected now, the labels show 时价
                // until a unit is tapped.
                currentPrice=null;
                updatePrice();
            }
        };
        adatper.setOnItemClickListener(processClickListener);


        //规格
        viewHolder.unitRecView.setLayoutManager(new GridLayoutManager(activity,6));
        unitAdatper = new VegetableUnitAdapter(activity, units);
        viewHolder.unitRecView.setAdapter(unitAdatper);
        // Makes the tapped unit the only selected one, then resolves the price for the current
        // process/unit pair.
        OnItemClickListener unitClickListener=new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for(Unit unit:units){
                    if(unit.isSelected()){
                        unit.setSelected(false);
                    }
                }
                units.get(position).setSelected(true);
                unitAdatper.notifyDataSetChanged();

                //降级筛选
                updatePrice();
            }
        };
        unitAdatper.setOnItemClickListener(unitClickListener);
    //降级筛选
         updatePrice();
}


    /**
     * The chosen price as a number. A null currentPrice, an empty price or a price equal to 时价
     * counts as 0.
     */
    private float currentUnitPrice() {
        // Float.parseFloat throws NumberFormatException if a non-empty price is not numeric.
        if(currentPrice!=null&&!Validators.isEmpty(currentPrice.getPrice())&&!currentPrice.getPrice().equals("时价")){
            return Float.parseFloat(currentPrice.getPrice());
        }
        return 0f;
    }

    /**
     * 点击事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViewClick() {
        // Making the window focusable lets the numTv field receive keyboard input inside the
        // popup.
        setOutsideTouchable(true);
        setFocusable(true);
        viewHolder.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });



        //设置合计初始化
        // Example: "3.5" with num 2 gives 7.0, passed to setPrice as "7.0".
        float price=currentUnitPrice();
        // Passing num through PriceUtil.setNum first makes the total match the quantity as
        // displayed.
        viewHolder.totalPriceTv.setText("合计：" + PriceUtil.setPrice(price*Float.parseFloat(PriceUtil.setNum(num))+""));

        viewHolder.subIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float price=currentUnitPrice();
                // The quantity never goes below 1. The total is only rewritten when a price other
                // than 时价 is chosen.
                if (num > 1){
                    num--;
                    viewHolder.numTv.setText(PriceUtil.setNum(num));
                    if(currentPrice!=null&&!currentPrice.getPrice().equals("时价")){
                        viewHolder.totalPriceTv.setText("合计：" + PriceUtil.setPrice(price*Float.parseFloat(PriceUtil.setNum(num))+""));
                    }
                }
            }
        });

        viewHolder.addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float price=currentUnitPrice();
                // There is no upper bound. setText here also triggers afterTextChanged, which
                // parses the text back into num.
                num++;
                viewHolder.numTv.setText(PriceUtil.setNum(num));
                if(currentPrice!=null&&!currentPrice.getPrice().equals("时价")){
                    viewHolder.totalPriceTv.setText("合计：" + PriceUtil.setPrice(price*Float.parseFloat(PriceUtil.setNum(num))+""));
                }
            }
        });


        viewHolder.numTv.setSelection(viewHolder.numTv.getText().length());
        viewHolder.numTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Also runs for the setText calls made by the plus and minus handlers and the keyboard
            // listener, so the total is recomputed there too.
            @Override
            public void afterTextChanged(Editable s) {
                float price=currentUnitPrice();
                // Empty text or a lone dot leaves num unchanged. Clearing the field when the
                // keyboard opens therefore keeps the old quantity for restoring later.
                if(!Validators.isEmpty(s.toString())&&!s.toString().equals(".")){
                    num=Float.parseFloat(s.toString());
                }

                viewHolder.totalPriceTv.setText("合计：" + PriceUtil.setPrice(price*Float.parseFloat(PriceUtil.setNum(num))+""));
                viewHolder.numTv.setSelection(viewHolder.numTv.getText().length());
            }
        });
        viewHolder.numTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                }
        });

        // f[0] allows the keyboard-shown branch to run once and f[1] the keyboard-hidden branch.
        // Each branch re-arms the other, so each transition is handled once. An array is used
        // because the anonymous listener can only capture an effectively final variable.
        final boolean[] f = {true,true};
        ViewTreeObserver viewTreeObserver = viewHolder.layoutContent.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Largest content height seen so far; a smaller current height is read as the keyboard
            // being open.
            public int oldheight=0;
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                viewHolder.layoutContent.getWindowVisibleDisplayFrame(r);
                oldheight = Math.max(viewHolder.layoutContent.getHeight(), oldheight);

                // For example, with a largest height of 900 and a current height of 600, the field
                // is emptied for typing; when the height returns to 900, the lower branch puts the
                // formatted num back.
                if (oldheight > viewHolder.layoutContent.getHeight() && f[0]) {//说明键盘是弹出状态
                    f[0] = false;
                    f[1] = true;
                    viewHolder.numTv.setText("");
                }else if(oldheight <= viewHolder.layoutContent.getHeight() && f[1]) {//说明键盘是隐藏状态
                    f[1] = false;
                    f[0] = true;
                    viewHolder.numTv.setText(PriceUtil.setNum(num));
                }


                Log.e("HHH", "onGlobalLayout: =====" + oldheight);
            }
        });

        // Requires a resolved price and a non-empty quantity other than a lone dot before writing
        // anything to the cart.
        viewHolder.btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentPrice==null){
                    Toast.makeText(activity,"请选择规格",Toast.LENGTH_SHORT).show();
                    return;
                }
                String n = viewHolder.numTv.getText().toString();

                if(Validators.isEmpty(n)||n.equals(".")){

                    ToastUtil.toast("数量不能为空");
                    return;
                }

                    CartProduct cartProduct = new CartProduct();
                    cartProduct.setId(vegetables.getId());
                    cartProduct.setPic(vegetables.getPic());
                    cartProduct.setName(vegetables.getName());
                    cartProduct.setPrice(currentPrice.getPrice());
                    cartProduct.setDetail(vegetables.getDetail());
                    // Re-parses the typed text through PriceUtil.setNum, so the stored quantity
                    // uses the same format as the display.
                    num = Float.parseFloat(PriceUtil.setNum(Float.parseFloat(viewHolder.numTv.getText().toString())));

                    cartProduct.setNum(PriceUtil.setNum(num));
                    cartProduct.setProcessId(currentPrice.getPropertyVal().getId());
                    cartProduct.setProcessName(currentPrice.getPropertyVal().getName());
                    cartProduct.setUnitId(currentPrice.getUnit().getId());
                    cartProduct.setUnitName(currentPrice.getUnit().getName());
                    cartProduct.setSpecifications(vegetables.getSpecifications());
                    cartProduct.setUserId(LoginUser.getLoginUser().getUserId());
                    cartProduct.setRemark("");
                // A cart row is identified by product id, process id and unit id together, so the
                // same item with another unit becomes a separate row.
                CartProduct storedProduct = DaoFactory.getCartProductDao().findById(cartProduct.getId(), cartProduct.getProcessId(), cartProduct.getUnitId());
                    if(storedProduct!=null){
                        // Adds the new quantity to the stored one: a stored "2" plus "1.5" gives
                        // 3.5f, saved as "3.5". The sum is not passed through setNum.
                        float storedNum=Float.parseFloat(storedProduct.getNum());
                        cartProduct.setNum(storedNum+Float.parseFloat(cartProduct.getNum())+"");
                        DaoFactory.getCartProductDao().updateById(cartProduct.getId(), cartProduct.getProcessId(), cartProduct.getUnitId(),cartProduct.getNum());
                    }else{
                        DaoFactory.getCartProductDao().insert(cartProduct);
                    }
                    //购物车的数据的更新通知给到全局
                    UpdateReceiver.notifyReceiver(null);

                    dismissPop();

            }
        });

        // Tapping the background behind the sheet closes the popup the same way as the close icon.
        viewHolder.bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });
    }

    /**
     * The anchor view only supplies the window to attach to; the sheet is pinned to the bottom
     * centre with no offset.
     */
    @Override
    public void showPop(View v) {
        showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        inAnimation.start();
    }

    /**
     * Only starts outAnimation; nothing in this method calls dismiss() directly.
     */
    @Override
    public void dismissPop() {
        outAnimation.start();
    }

    public Vegetables getVegetables() {
        return vegetables;
    }

    /**
     * Replacing the item after construction does not rebuild processes, units or the views; only
     * later reads of vegetables, in updatePrice and the add button, see the new object.
     */
    public void setVegetables(Vegetables vegetables) {
        this.vegetables = vegetables;
    }


    /**
     * 更新价格规格数据
     */
    private void updatePrice(){
        //降级筛选
        String currentPid="";
        String currentUid="";

        // If several objects are marked selected, the last one in list order wins; an empty id
        // means none is selected.
        for(Process process:processes){
            if(process.isSelected()){
                currentPid=process.getId();
            }
        }
        for(Unit unit:units){
            if(unit.isSelected()){
                currentUid=unit.getId();
            }
        }
        // Takes the first price whose process and unit ids both match the selected pair.
        for(Price price:vegetables.getPrices()){
            if(price.getPropertyVal().getId().equals(currentPid)&&price.getUnit().getId().equals(currentUid)){
                currentPrice=price;
                break;
            }
        }
        // With no selected pair or no price, both labels fall back to 时价 and the total is not
        // calculated.
        if(currentPrice==null||"".equals(currentPid)||"".equals(currentUid)){
            viewHolder.totalPriceTv.setText("合计：时价");
            viewHolder.priceTv.setText("时价");
            return;
        }
        // Builds the unit-price label: the formatted price followed by "/" and the unit name,
        // except when PriceUtil.setPrice yields 时价 or the price has no unit.
        String price = currentPrice.getPrice();
        if(Validators.isEmpty(price)){
            price = PriceUtil.setPrice(price);
        }else {
            if(currentPrice.getUnit() != null){
                if (PriceUtil.setPrice(price).equals("时价")){
                    price = PriceUtil.setPrice(price);
                }else{
                    price = PriceUtil.setPrice(price) + "/" + currentPrice.getUnit().getName();
                }
            }else{
                price = PriceUtil.setPrice("时价");
            }

        }
        // The total multiplies num by the raw price as a double; a 时价 price leaves the previous
        // total text in place.
        if (!currentPrice.getPrice().equals("时价")){
            viewHolder.totalPriceTv.setText("合计：" + PriceUtil.setPrice(num*Double.parseDouble(currentPrice.getPrice())+""));
        }
        // For a 时价 price the label gets the unit name appended, even though the branch above left
        // it without one.
        if (currentPrice.getPrice().equals("时价")) {
            price = PriceUtil.setPrice(price)+"/" + currentPrice.getUnit().getName() ;
        }
        viewHolder.priceTv.setText(price);

    }

    /**
     * Holds the popup's views; the constructor fills its fields through Butter Knife, and the
     * matching binder assigns them by id.
     */
    static class ViewHolder{

        @BindView(R.id.photoIv)
        ImageView photoIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.specTv)
        TextView specTv;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.priceTv)
        TextView priceTv;
        @BindView(R.id.closeIv)
        ImageView closeIv;
        @BindView(R.id.typeRecView)
        RecyclerView typeRecView;
        @BindView(R.id.typeLayout)
        RelativeLayout typeLayout;
        @BindView(R.id.unitRecView)
        RecyclerView unitRecView;
        @BindView(R.id.unitLayout)
        RelativeLayout unitLayout;
        @BindView(R.id.subIv)
        ImageView subIv;
        @BindView(R.id.numTv)
        EditText numTv;
        @BindView(R.id.addIv)
        ImageView addIv;
        @BindView(R.id.totalPriceTv)
        TextView totalPriceTv;
        @BindView(R.id.btnTv)
        TextView btnTv;
        @BindView(R.id.layout_content)
        RelativeLayout layoutContent;
        @BindView(R.id.bgView)
        View bgView;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
}

}
