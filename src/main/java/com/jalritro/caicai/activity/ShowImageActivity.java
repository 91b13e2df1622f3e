/*
 * Full-screen viewer for a product's pictures, which arrive in the intent as a serialized
 * GetProductDetailData. When the product has more than one picture, a carousel shows the main
 * picture first, followed by every picture not flagged as master, and opens at the "position"
 * extra. Tapping any slide returns the current carousel index as the "result" extra with
 * RESULT_OK. Otherwise a single ImageView shows the main picture, and a tap just finishes. Both
 * views are sized square to the display width before either is filled.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.Pic;
import com.jalritro.caicai.task.data.GetProductDetailData;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.widgets.CarouselLayout;
import com.valratro.bigdog.lib.widgets.carouse.core.DGImageItem;

import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends BaseActivity {
    @BindView(R.id.photoView)
    CarouselLayout photoView;
    @BindView(R.id.imageIv)
    ImageView imageIv;
    private String url;
    private GetProductDetailData getProductDetailData;
    /**
     * Start index for the carousel, taken from the "position" extra and defaulting to 1 when the
     * extra is absent.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setImage(this);
        setContentView(R.layout.activity_show_image);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        getProductDetailData = (GetProductDetailData) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", 1);
        initWidgets();
    }

    private void initWidgets() {
        // The height is set to the display width so the view is square; setting the same params
        // object again makes the view lay itself out anew.
        photoView.getLayoutParams().height = this.getWindowManager().getDefaultDisplay().getWidth();
        photoView.setLayoutParams(photoView.getLayoutParams());

        imageIv.getLayoutParams().height = this.getWindowManager().getDefaultDisplay().getWidth();
        imageIv.setLayoutParams(imageIv.getLayoutParams());

        // Needs more than one entry to use the carousel: three pics go to the carousel, while a
        // single pic or a null list goes to the plain image branch.
        if(getProductDetailData.getPics()!=null&&getProductDetailData.getPics().size()>1){
            imageIv.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            // The main picture comes from getPic, separate from the pics list, and is added first,
            // so it is the first slide.
            DGImageItem dgImageItem = new DGImageItem(getProductDetailData.getPic(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    // The index is read when the tap happens, so it reflects the slide on screen
                    // then, and it is sent as a string.
                    bundle.putString("result", photoView.getCurrentPosition() + "");
                    resultIntent.putExtras(bundle);
                    ShowImageActivity.this.setResult(RESULT_OK, resultIntent);
                    ShowImageActivity.this.finish();
                }
            });
            List<DGImageItem> list = new ArrayList<>();
            list.add(dgImageItem);
            for(Pic pic:getProductDetailData.getPics()){
                // Only pics whose flag is exactly "false" are added, which skips the master entry:
                // with pics master, a, b the slides become main, a, b.
                if(pic.getIsMaster().equals("false")) {
                    DGImageItem dgImageItem1 = new DGImageItem(pic.getPic(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent resultIntent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("result", photoView.getCurrentPosition() + "");
                            resultIntent.putExtras(bundle);
                            ShowImageActivity.this.setResult(RESULT_OK, resultIntent);
                            ShowImageActivity.this.finish();
                        }
                    });
                    list.add(dgImageItem1);
                }
            }

            // Starting slide from the intent.
            photoView.setPosition(position);
            photoView.loadImageAndShow(list);
        }else{
            imageIv.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            initImageViewDefault(imageIv,getProductDetailData.getPic(),R.mipmap.icon_defult);
            imageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No setResult is called on this path, so the caller receives RESULT_CANCELED.
                    ShowImageActivity.this.finish();
                }
            });
        }

    }

}
