/*
 * Bottom dialog that loads refund reasons from the server, lets the user pick one and returns it
 * to the caller. onCreate reads the preselected index and starts the request; an accepted reply
 * stores the reasons, and initDate builds one row per reason. Until an accepted reply arrives,
 * each NET_AVAILABLE event from EventBus retries the load while the dialog is open. Tapping a row
 * returns its index, name and id with RESULT_OK and closes the dialog; closing with the back image
 * returns no result.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.RefundCatesBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundReasonDialogActivity extends Activity {

    @BindView(R.id.add_lay)
    LinearLayout addLay;
    /**
     * Index of the highlighted reason; the default of -1, used when the extra is missing,
     * highlights no row.
     */
    private int selectPosition;
    List<RefundCatesBean> reasons;
    /**
     * Set once a reply passes the code check, even when that reply has no list, so later network
     * events do not load again.
     */
    boolean mIsCompleteInit;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refundreason_dialog_lay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        selectPosition = getIntent().getIntExtra("select", -1);
        getReasonList();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventModel event) {
        // Retries the load only while no accepted reply has arrived and the dialog is not
        // finishing.
        if (event.getEvent().equals(EventKey.NET_AVAILABLE)) {
            if (!isFinishing() && !mIsCompleteInit) {
                getReasonList();
            }
        }
    }

    @OnClick({R.id.back_img})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }


    /**
     * Rebuilds every row from reasons and marks only the row whose index equals selectPosition;
     * with three reasons and selectPosition 1, the second row gets the selected icon.
     */
    private void initDate() {
        // Clearing first stops a rebuild from adding a second copy of each row.
        addLay.removeAllViews();
        for (int i = 0; i < reasons.size(); i++) {
            LinearLayout lay = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.select_reason_item_layout, addLay, false);
            TextView title_txt = lay.findViewById(R.id.title_txt);
            ImageView selIcon = lay.findViewById(R.id.sel_icon);
            title_txt.setText(reasons.get(i).getCate_name());
            if (i == selectPosition) {
                selIcon.setBackgroundResource(R.mipmap.c_sel);
            } else {
                selIcon.setBackgroundResource(R.mipmap.select_nor);
            }

            final int position = i;
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = position;
                    // The rebuild shows the new mark before the result is set. Tapping the third
                    // row, for example, returns select 2 and that row's cate_name, then finishes.
                    initDate();

                    Intent intent = new Intent();
                    intent.putExtra("select", selectPosition);
                    intent.putExtra("des", title_txt.getText().toString());
                    // reasonId comes from the tapped row, because selectPosition was just set to
                    // position.
                    intent.putExtra("reasonId",reasons.get(selectPosition).getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            addLay.addView(lay);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same full-width, bottom-pinned, transparent window as the pay dialog, applied each time
        // the dialog starts.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Posts the user's token to the refund-reasons URL; the list is stored and rows are drawn only
     * when CodeUtils.compareCode accepts the reply.
     */
    private void getReasonList(){
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.DEFUND_REASONS)
                .params("token", App.getUsers(this).getToken())
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                if (CodeUtils.compareCode(RefundReasonDialogActivity.this, response.body().code, response.body().msg)) {
                        reasons = response.body().getData().getRefund_cates();
                        mIsCompleteInit = true;
                        if (reasons != null) {
                            initDate();
                        }
                    }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the subscription made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
