/*
 * Shows a fixed full-width image in a screen with its own back button and a phone icon.
 * getLayoutResId supplies the layout, and initView scales the bundled trusteeship bitmap to the
 * display width, sets the title, wires the back button to close the screen and wires the phone
 * icon to a call dialog for the service number. The bound view fields are filled by the companion
 * ViewBinding class.
 */
package com.fenvoro.fenvoro.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.utils.DialogUtils;

/**
 * 资金托管
 */
public class TrusteeshipofFundsActivity extends BaseActivity {


    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.click_phone)
    ImageView clickPhone;
    @BindView(R.id.iv_background)
    ImageView mIvBackground;

    @Override
    protected int getLayoutResId() {
        return R.layout.trusteeship_of_funds_layout;
    }

    @Override
    protected void initView() {
        int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.trusteeship);
        // The 1.0f factors force float division so the ratio is not truncated; e.g. a 1080-pixel
        // display and a 540x900 bitmap give scale 2.0 and height 1800, keeping the aspect ratio.
        float scale = 1.0f * width / (1.0f * bitmap.getWidth());
        int height = (int) ((double) scale * (double) bitmap.getHeight());
        Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        mIvBackground.setImageBitmap(tempBitmap);
        // createScaledBitmap may return the source itself when no scaling is needed
        if (tempBitmap != bitmap) {
            // The full-size decode is freed only after the scaled copy is set on the view, so the
            // shown bitmap is never the recycled one.
            bitmap.recycle();
        }
        // The screen uses the title bar from its own layout, reached through leftButton and
        // titleText.
        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("资金托管");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        clickPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number shown in the dialog comes from the service_phone string resource.
                DialogUtils.callPhoneDialog(TrusteeshipofFundsActivity.this, getString(R.string.service_phone));
            }
        });
    }
}
