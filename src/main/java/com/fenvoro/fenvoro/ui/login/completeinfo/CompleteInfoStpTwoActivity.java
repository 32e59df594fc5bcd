/*
 * Runs the second step of profile completion, where the user picks interest categories. initView
 * loads the stored user first, sets up two three-column grids and then calls getDate, which
 * fetches the category list and splits it by type into a top grid and a bottom grid. In the top
 * grid one item at most can be selected; in the bottom grid any number can be. The confirm button
 * calls clickBtn, which joins the selected ids, posts them with stage "2" and opens step three
 * with the server's reply. The inherited mIsCompleteInit flag records a successful load so that
 * connectedNet reloads only after a failed or missing one.
 */
package com.fenvoro.fenvoro.ui.login.completeinfo;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.fenvoro.fenvoro.bean.CateListBean;
import com.fenvoro.fenvoro.bean.ChooseBean;
import com.fenvoro.fenvoro.bean.CompleteBean;
import com.fenvoro.fenvoro.bean.UserBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.login.completeinfo.adapter.BottomAdapter;
import com.fenvoro.fenvoro.ui.login.completeinfo.adapter.TopAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.StringUtil;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteInfoStpTwoActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.sure_btn)
    LinearLayout sureBtn;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.myRecle1)
    RecyclerView topRecle;
    @BindView(R.id.myRecle2)
    RecyclerView bottomRecle;

    /**
     * Both requests read the token from this field, so it must be assigned before getDate or
     * clickBtn runs.
     */
    UserBean userInfo;
    TopAdapter topAdapter;
    BottomAdapter bottomAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.perfectinfostptwo_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();

        showTopLeftButton(leftButton, "返回");
        titleText.setText("信息完善");

        // This must stay ahead of getDate below, because getDate calls userInfo.getToken() at
        // once.
        userInfo = App.getUsers(App.getContext());

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBtn();
            }
        });

        initAdapter();

        getDate();
    }

    private void initAdapter() {
        //上方分类
        topAdapter = new TopAdapter(this);
        // Both grids use three columns with 10dp spacing, converted to pixels for this screen's
        // density.
        topRecle.setLayoutManager(new GridLayoutManager(this, 3));
        topRecle.addItemDecoration(new GridSpacingItemDecoration(3, Utils.dp2px(this, 10), false));
        topRecle.setAdapter(topAdapter);

        //下方分类
        bottomAdapter = new BottomAdapter(this);
        bottomRecle.setLayoutManager(new GridLayoutManager(this, 3));
        bottomRecle.addItemDecoration(new GridSpacingItemDecoration(3, Utils.dp2px(this, 10), false));
        bottomRecle.setAdapter(bottomAdapter);

        //条目点击事件（上方，单选）
        topRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list holds the same bean objects the adapter draws, so changing a select
                // flag and notifying the adapter is enough to redraw the item.
                List<CateListBean> data = adapter.getData();
                CateListBean cateListBean = data.get(position);
                if (cateListBean != null) {

                    // Tapping the selected item clears it, leaving nothing selected. Tapping any
                    // other item first clears every flag, so at most one top item is ever
                    // selected.
                    if (cateListBean.isSelect()) {
                        cateListBean.setSelect(false);
                    } else {
                        for (CateListBean cateListBean1 : data) {
                            cateListBean1.setSelect(false);
                        }

                        cateListBean.setSelect(true);
                    }

                    // This is a full refresh, because clearing the flags may change several rows
                    // at once.
                    topAdapter.notifyDataSetChanged();
                }
            }
        });

        //条目点击事件（下方，多选）
        bottomRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CateListBean> data = adapter.getData();
                CateListBean cateListBean = data.get(position);

                if (cateListBean != null) {

                    // Bottom items toggle on their own with no effect on the others, which gives
                    // multi-select.
                    if (cateListBean.isSelect()) {
                        cateListBean.setSelect(false);
                    } else {
                        cateListBean.setSelect(true);
                    }

                    bottomAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Walks the top items in adapter order and appends each selected id with a comma, then trims
     * the last comma. For example, ids 5 and 8 give "5,8," and then "5,8". If nothing is selected
     * it returns "".
     */
    private String getTopCateId() {
        String ids = "";
        List<CateListBean> data = topAdapter.getData();
        for (CateListBean cateListBean : data) {
            if (cateListBean.isSelect()) {
                ids += (cateListBean.getCate_id() + ",");
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }

        return ids;
    }

    /**
     * Works the same way as getTopCateId, but over the bottom adapter's items.
     */
    private String getBottomCateId() {
        String ids = "";
        List<CateListBean> data = bottomAdapter.getData();
        for (CateListBean cateListBean : data) {
            if (cateListBean.isSelect()) {
                ids += (cateListBean.getCate_id() + ",");
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }

        return ids;
    }


    /**
     * The back button is wired to this method through the binding class and simply closes the
     * screen.
     */
    @OnClick({R.id.left_button})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    /**
     * 获取所有兴趣分类
     */
    private void getDate() {
        // Sends only the token, and the reply holds every category for both grids.
        OkGo.<BaseResultEntity<CompleteBean>>post(Urls.GET_COMPLETE_CATE)
                .params("token", userInfo.getToken())
                .execute(new JsonCallback<BaseResultEntity<CompleteBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResultEntity<CompleteBean>> response) {
                        hideLoadingDialogCancle();

                        // When compareCode rejects the code, mIsCompleteInit stays false, so a
                        // later connectedNet retries the load.
                        if (!CodeUtils.compareCode(CompleteInfoStpTwoActivity.this, response.body().code, response.body().msg)) {
                            return;
                        }

                        // The flag is set as soon as the server accepts the request, even if the
                        // list turns out to be empty.
                        mIsCompleteInit = true;
                        List<CateListBean> cate_list = response.body().getData().getCate_list();
                        // With an empty list both adapters keep their current data.
                        if (cate_list.size() > 0) {
                            List<CateListBean> top_list = new ArrayList<>();
                            List<CateListBean> bottom_list = new ArrayList<>();
                            for (CateListBean cateListBean : cate_list) {
                                // Type 1 goes to the top grid and type 2 goes to the bottom grid.
                                // Any other type is dropped.
                                if (cateListBean.getType() == 1) {
                                    top_list.add(cateListBean);
                                }
                                if (cateListBean.getType() == 2) {
                                    bottom_list.add(cateListBean);
                                }
                            }

                            // setNewData replaces each adapter's list. Any select flags come from
                            // the beans exactly as they arrived from the server.
                            topAdapter.setNewData(top_list);
                            bottomAdapter.setNewData(bottom_list);

                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<CompleteBean>> response) {
                        super.onError(response);
                        hideLoadingDialogCancle();
                    }
                });
    }

    @Override
    public void connectedNet() {
        super.connectedNet();

        // The reload runs only while the activity is alive and no load has yet succeeded, so a
        // reconnect never overwrites selections the user has made.
        if (!isFinishing()) {
            if (!mIsCompleteInit) {
                getDate();
            }
        }
    }

    /**
     * 下一步
     */
    private void clickBtn() {
        String topCateId = getTopCateId();

        String bottomCateId = getBottomCateId();

        // Top ids come first and both go in the single "catid" field. For example, top "3" and
        // bottom "5,8" give "3,5,8"; no top gives "5,8".
        if (bottomCateId.length() > 0) {
            topCateId += ((topCateId.length() > 0 ? "," : "") + bottomCateId);
        }

        Map<String, String> params = new HashMap<>();
        String access_token = userInfo.getToken();
        // The token is added only when it is not empty. stage and catid are always sent, and catid
        // may be "" when nothing is selected.
        if (!StringUtil.isEmpty(access_token)) {
            params.put("token", access_token);
        }
        params.put("stage", "2");
        params.put("catid", topCateId);

        Logger.d("完善信息第二步params: " + App.getGsonStr(params));

        // The dialog shown here is hidden in both onSuccess and onError.
        showLoadingDialogCancle();
        OkGo.<BaseResultEntity<ChooseBean>>post(Urls.COMPLETE_INFO)
                .params(params)
                .execute(new JsonCallback<BaseResultEntity<ChooseBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResultEntity<ChooseBean>> response) {
                        hideLoadingDialogCancle();

                        Logger.d("完善信息第二步 onSuccess: " + response.body().getData());
                        if (!CodeUtils.compareCode(CompleteInfoStpTwoActivity.this, response.body().code, response.body().msg)) {
                            return;
                        }

                        // The returned ChooseBean is passed to step three as "choose_info". This
                        // activity is not finished here, so it stays on the back stack.
                        Intent intent = new Intent(CompleteInfoStpTwoActivity.this, CompleteInfoStpThreeActivity.class);
                        intent.putExtra("choose_info", response.body().getData());

                        startActivity(intent);
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<ChooseBean>> response) {
                        super.onError(response);
                        hideLoadingDialogCancle();
                    }
                });

    }


    /**
     * Overrides the base-class hook so that it finishes this activity.
     */
    @Override
    public void finishComplete() {
        finish();
    }
}
