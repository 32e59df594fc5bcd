/*
 * Third stage of profile completion: shows category choices passed in the intent as a three-column
 * grid and lets the user toggle up to eight. The confirm button sits in a footer view added to the
 * adapter, so it is wired by hand instead of through the bound click handler. Confirming posts the
 * chosen cate_id values as a comma-joined catid with stage 3. On success it opens either a web
 * page or the main screen, depending on a stored agreement flag, then posts FINISH_COMPLETE on
 * EventBus and closes itself.
 */
package com.fenvoro.fenvoro.ui.login.completeinfo;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.base.Urls;
import com.fenvoro.fenvoro.bean.ChooseBean;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.MainActivity;
import com.fenvoro.fenvoro.ui.ShowWebActivity;
import com.fenvoro.fenvoro.ui.login.completeinfo.adapter.ChooseListAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.SPUtils;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompleteInfoStpThreeActivity extends BaseActivity {

    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.myRecle1)
    RecyclerView topRecle;

    View bottomView;
    UserBean userInfo;
    ChooseBean chooseBean;
    ChooseListAdapter chooseListAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.perfectinfostpthree_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();

        showTopLeftButton(leftButton, "返回");
        titleText.setText("信息完善");

        userInfo = App.getUsers(App.getContext());

        // May be null; the grid then stays empty and only the footer shows.
        chooseBean = (ChooseBean) getIntent().getSerializableExtra("choose_info");

        // Inflated against the RecyclerView's parent for layout params but not attached, since the
        // adapter adds it as a footer.
        bottomView = getLayoutInflater().inflate(R.layout.complete_bottom_layout, (ViewGroup) topRecle.getParent(), false);
        LinearLayout sureBtn = (LinearLayout) bottomView.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBtn();
            }
        });

        initAdapter();
    }

    private void initAdapter() {
        chooseListAdapter = new ChooseListAdapter(this);
        topRecle.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns with 10 dp gaps between cells and no spacing on the outer edges.
        topRecle.addItemDecoration(new GridSpacingItemDecoration(3, Utils.dp2px(this, 10), false));
        topRecle.setAdapter(chooseListAdapter);
        // The footer is added before any data, and it stays below whatever setNewData supplies
        // later.
        chooseListAdapter.addFooterView(bottomView);
        topRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseBean.ChooseListBean bean = (ChooseBean.ChooseListBean) adapter.getData().get(position);
                // The selection is counted before this tap is applied.
                String selId = getSelId();
                if (bean != null) {
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    } else {
                        // The split counts the selected items: with eight chosen it gives 8 and
                        // the new pick is refused. With none chosen the empty string still splits
                        // to one element, which is under the limit. Deselecting is never limited.
                        if (selId.split(",").length < 8) {
                            bean.setSelect(true);
                        } else {
                            showToast("最多选择八个");
                        }
                    }
                    // Redraws every cell so the changed selected state shows.
                    chooseListAdapter.notifyDataSetChanged();
                }
            }
        });

        if (chooseBean != null){
            chooseListAdapter.setNewData(chooseBean.getChoose_list());
        }
    }

    private String getSelId(){
        // Joins the cate_id of each selected item followed by a comma, then drops the last comma,
        // e.g. ids 3 and 7 give "3,7," and then "3,7"; with nothing selected it returns an empty
        // string.
        String selId = "";
        List<ChooseBean.ChooseListBean> chooseListBeans = chooseListAdapter.getData();
        for (ChooseBean.ChooseListBean chooseListBean : chooseListBeans){
            if (chooseListBean.isSelect()){
                selId = selId + chooseListBean.getCate_id() + ",";
            }
        }

        if (selId.length() > 0){
            selId = selId.substring(0, selId.length() - 1);
        }

        return selId;
    }

    @OnClick({R.id.left_button})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    private void clickBtn() {
        // No minimum is checked, so an empty catid can be sent.
        String selId = getSelId();

        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<ChooseBean>>post(Urls.COMPLETE_INFO)
                .params("token", userInfo.getToken())
                .params("stage", 3)
                .params("catid", selId)
                .execute(new JsonCallback<BaseResultEntity<ChooseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<ChooseBean>> response) {
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(CompleteInfoStpThreeActivity.this, response.body().code, response.body().msg)) {
                            // The flag defaults to false, so a user with no stored value is sent
                            // to the web page with from set to 7.
                            boolean isAgree = SPUtils.getBoolean(CompleteInfoStpThreeActivity.this, "isAgreeProtocol", false);
                            if (!isAgree){
                                Intent intent = new Intent(CompleteInfoStpThreeActivity.this, ShowWebActivity.class);
                                intent.putExtra("from", 7);
                                startActivityLeft(intent);
                            } else {
                                startActivityLeft(new Intent(CompleteInfoStpThreeActivity.this, MainActivity.class));
                            }

                            // Posted after the next screen is started; this screen then finishes
                            // itself as well.
                            EventBus.getDefault().post(new EventModel(EventKey.FINISH_COMPLETE));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<ChooseBean>> response) {
                        super.onError(response);
                        hideLoadingDialogCancle();
                    }
                });
    }
    @Override
    public void finishComplete() {
        finish();
    }
}
