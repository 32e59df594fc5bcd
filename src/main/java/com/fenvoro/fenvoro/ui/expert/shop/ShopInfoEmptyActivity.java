/*
 * Shows a placeholder shop details screen with the shared header hidden and its own top bar: a
 * left button that closes the activity and a fixed title.
 */
package com.fenvoro.fenvoro.ui.expert.shop;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;

public class ShopInfoEmptyActivity extends BaseActivity {
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;


    @Override
    protected int getLayoutResId() {
        return R.layout.shop_empty_layout;

    }

    @Override
    protected void initView() {
        hideHeadView();
        super.showTopLeftButton(leftButton, "返回");

        titleText.setText("店铺详情");

    }


    @OnClick(R.id.left_button)
    public void click(View view) {
        // Only the left button finishes the activity; any other view passed in is ignored.
        if(view.getId() == R.id.left_button){
            finish();
        }
    }
}
