/*
 * Shows a bottom-anchored, full-width activity that lists one row per entry in titles, each with
 * its icon and a tick on the chosen row. The chosen row arrives as the 1-based int extra
 * "selectPosition". Tapping a row puts its 1-based position under "result", sets RESULT_OK and
 * finishes. The back image only finishes.
 */
package com.fenvoro.fenvoro.ui.deposit.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvoro.fenvoro.R;

public class SelectPayDialogActivity extends Activity {
    @BindView(R.id.add_lay)
    LinearLayout addLay;
    /**
     * titles and titlesId are parallel arrays: index i gives row i's label and icon, so both must
     * have the same length.
     */
    String[] titles = {"\u652f\u4ed8\u5b9d", "\u5bf9\u516c\u8d26\u53f7"};
    int[] titlesId = {R.mipmap.alipay_icon, R.mipmap.ic_launcher};
    /**
     * Kept 1-based; 0 or any value past the row count leaves every row unticked.
     */
    private int selectPosition = 0;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectpay_dialog_lay);
        ButterKnife.bind(this);
        // A missing extra defaults to 1, which ticks the first row (i == 0).
        selectPosition = getIntent().getIntExtra("selectPosition", 1);
        initDate();
    }

    @OnClick({R.id.back_img})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }


    private void initDate() {
        // Removing old rows lets a repeat call rebuild the list instead of appending a second
        // copy.
        addLay.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Inflated against addLay for its layout params but not attached yet; addView below
            // attaches it.
            final LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.select_item_layout, this.addLay, false);
            ImageView icon = (ImageView) item.findViewById(R.id.img_icon);
            TextView title = (TextView) item.findViewById(R.id.title_txt);
            ImageView select = (ImageView) item.findViewById(R.id.sel_icon);
            icon.setBackgroundResource(titlesId[i]);
            title.setText(titles[i]);
            // With selectPosition 2, only i == 1 (the second row) shows its tick.
            if (i == selectPosition - 1)
                select.setVisibility(View.VISIBLE);
            else
                select.setVisibility(View.GONE);
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the 0-based loop index back to 1-based, so the caller receives 1 or
                    // 2.
                    selectPosition = position + 1;
                    initDate();
                    Intent intent = new Intent();
                    intent.putExtra("result", selectPosition);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

            addLay.addView(item);
        }
    }


    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is full width, content height and pinned to the bottom.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // A transparent drawable replaces the default window background behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
