/*
 * Lets the user pick one category in a four-column top grid and any options in that category's
 * groups, which are listed below. The categories come from the intent extras cateList and
 * selPosition. If those are missing, a token-authorised request to Urls.GET_SHOP_TYPE loads them,
 * and connectedNet retries that request while none are loaded. selPosition and the select flags
 * inside the ShopCateBean objects are shared state: the grid tap handler, clearSelect, jumpSure,
 * chanClearStatus and the bottom adapter's callback all read or write them. The footer's confirm
 * button joins the chosen ids with commas, posts them on EventBus, and finishes with result code
 * 20058.
 */
package com.fenvoro.fenvoro.ui.expert;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.fenvoro.fenvoro.bean.BaseBean;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.ShopCateBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.adapter.ExpertTypeBottomAdapter;
import com.fenvoro.fenvoro.ui.expert.adapter.ExpertTypeTopAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExpertTypeActivity extends BaseActivity implements ExpertTypeBottomAdapter.OnItemClickListener {

    @BindView(R.id.topRecle)
    RecyclerView topRecle;
    @BindView(R.id.bottomRecle)
    RecyclerView bottomRecle;
    @BindView(R.id.left_button)
    Button leftButton;
    @BindView(R.id.title_text)
    TextView titleText;
    ExpertTypeBottomAdapter bottomAdapter;

    View bottomView;
    private LinearLayout bottom_lay;
    private TextView clearBtn;
    private TextView sureBtn;
    List<ShopCateBean> cateList = new ArrayList<>();
    int selPosition;
    ExpertTypeTopAdapter topAdapter;

    protected int getLayoutResId() {
        return R.layout.expert_type_layout;
    }

    protected void initView() {

        // Index into cateList of the shown category. It is used without a bounds check, so it must
        // be valid for the list that gets loaded.
        selPosition = getIntent().getIntExtra("selPosition", 0);
        // Null when the extra is absent, which sends initView to the network path below.
        cateList = (List<ShopCateBean>) getIntent().getSerializableExtra("cateList");

        hideHeadView();
        showTopLeftButton(leftButton, "返回");
        titleText.setText("请选择分类");

        GridLayoutManager topLayoutManager = new GridLayoutManager(this, 4);
        topRecle.setLayoutManager(topLayoutManager);
        topAdapter = new ExpertTypeTopAdapter(this);
        topRecle.setAdapter(topAdapter);

        topRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection among categories: every flag is cleared, then only the tapped
                // one is set.
                List<ShopCateBean> beans = adapter.getData();
                for (ShopCateBean bean : beans) {
                    bean.setSelect(false);
                }
                ((ShopCateBean) adapter.getData().get(position)).setSelect(true);
                adapter.notifyDataSetChanged();
                selPosition = position;
                // Option flags live in the beans, so switching back to a category shows the
                // options picked there before.
                List<ShopCateBean.ListBeanX> list = beans.get(position).getList();
                bottomAdapter.setNewData(list);
                bottomAdapter.notifyDataSetChanged();
                chanClearStatus();
            }
        });


        LinearLayoutManager bottomLayoutManager = new LinearLayoutManager(this);
        bottomLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bottomRecle.setLayoutManager(bottomLayoutManager);
        bottomAdapter = new ExpertTypeBottomAdapter(this,this);
        bottomRecle.setAdapter(bottomAdapter);
        // The footer holds the clear and confirm buttons. It is inflated against the
        // RecyclerView's parent for layout params and added as the adapter footer, so it follows
        // the last group.
        bottomView = getLayoutInflater().inflate(R.layout.expert_type_bottom_layout,
                (ViewGroup) bottomRecle.getParent(), false);
        clearBtn = bottomView.findViewById(R.id.clear_btn);
        sureBtn = bottomView.findViewById(R.id.sure_btn);
        bottom_lay = bottomView.findViewById(R.id.bottom_lay);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelect();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpSure();
            }
        });
        bottomAdapter.addFooterView(bottomView);
        // Incoming flags are reset and only the selPosition category is marked, so at most one
        // category ends up selected.
        if (cateList != null && cateList.size() > 0) {
            for (ShopCateBean bean : cateList) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                }
            }
            cateList.get(selPosition).setSelect(true);
            topAdapter.setNewData(cateList);
            bottomAdapter.setNewData(cateList.get(selPosition).getList());
            chanClearStatus();
        } else {
            getTypeList();
        }
    }

    private void getTypeList() {
        String token = App.getUsers(ExpertTypeActivity.this).getToken();
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.GET_SHOP_TYPE).params("token", token).execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                if (CodeUtils.compareCode(ExpertTypeActivity.this, response.body().code, response.body().msg)) {
                    // Set before the null-data check, so after any accepted response connectedNet
                    // no longer refetches.
                    mIsCompleteInit = true;

                    BaseBean bean = response.body().getData();
                    if (bean != null) {
                        cateList = bean.getCate_list();
                        // The fetched list is marked at selPosition without resetting other flags.
                        cateList.get(selPosition).setSelect(true);
                        topAdapter.setNewData(cateList);
                        bottomAdapter.setNewData(cateList.get(selPosition).getList());
                    }

                }
            }
        });
    }



    @Override
    public void connectedNet() {
        super.connectedNet();
        // Refetches only while the activity is alive, no accepted response has arrived, and no
        // categories are held.
        if (!isFinishing() && !mIsCompleteInit && (cateList==null||cateList.size()<=0)) {
            getTypeList();
        }
    }

    @OnClick({R.id.left_button})
    public void click(View view) {
        // Any id other than left_button is ignored.
        switch (view.getId()) {
            default:
                return;
            case R.id.left_button:
                finish();
                break;
        }
    }

    private void jumpSure() {
        // Nothing loaded means there is no category to report, so the screen stays open.
        if (topAdapter.getData().size() == 0) {
            return;
        }
        // Example: category 5 with options 12 and 14 selected builds "5,12,14,", and the trim
        // gives "5,12,14". With no options selected, "5," becomes "5".
        String result = cateList.get(selPosition).getCate_id() + ",";
        List<ShopCateBean> beans = topAdapter.getData();
        List<ShopCateBean.ListBeanX> lists = beans.get(selPosition).getList();
        for (ShopCateBean.ListBeanX group : lists) {
            List<ShopCateBean.ListBeanX.ListBean> options =  group.getList();
            for(ShopCateBean.ListBeanX.ListBean option: options){
                if(option.isSelect())
                    result+= option.getCate_id()+",";
            }
        }

        // result always holds at least the category id and a comma here, so this drops exactly the
        // trailing comma.
        if(result.length()>0)
            result = result.substring(0,result.length()-1);
        EventBus.getDefault().post(new EventModel(EventKey.REFRESH_SHOP_KW,selPosition,result));
        Intent intent = new Intent();
        intent.putExtra("selPosition", selPosition);
        intent.putExtra("cateId", result);
        // Sends back the whole list with its flags, matching the cateList extra that initView
        // reads, so reopening restores the picks.
        intent.putExtra("cateList", (Serializable) cateList);
        // Callers must test for result code 20058; RESULT_OK is never sent.
        setResult(20058, intent);
        finish();
    }

    private void clearSelect() {
        // With nothing loaded there is nothing to clear, as in jumpSure.
        if (topAdapter.getData().size() == 0) {
            return;
        }
        List<ShopCateBean> beans = topAdapter.getData();
        // Only the current category's options are cleared; other categories keep their picks.
        List<ShopCateBean.ListBeanX> lists = beans.get(selPosition).getList();
        for (ShopCateBean.ListBeanX group : lists) {
            List<ShopCateBean.ListBeanX.ListBean> options =  group.getList();
            for(ShopCateBean.ListBeanX.ListBean option: options){
                if(option.isSelect())
                    option.setSelect(false);
            }
        }
        bottomAdapter.notifyDataSetChanged();
        // Same look as the nothing-selected branch of chanClearStatus.
        bottom_lay.setBackgroundResource(R.drawable.shape_grey);
        clearBtn.setTextColor(0xffffffff);
        bottom_lay.setClickable(false);
    }

    /**
     * Scans every option of the current category. Any selected option gives the footer its active
     * look: the blue outline, clear text in 0xffff410f, and clickable. Otherwise it is grey with
     * white text and not clickable. There is no empty check here, so callers must have data in
     * topAdapter with selPosition in range.
     */
    private void chanClearStatus() {
        List<ShopCateBean> beans = topAdapter.getData();
        List<ShopCateBean.ListBeanX> lists = beans.get(selPosition).getList();
        boolean isSelect = false;
        for (ShopCateBean.ListBeanX group : lists) {
            List<ShopCateBean.ListBeanX.ListBean> options =  group.getList();
            for(ShopCateBean.ListBeanX.ListBean option: options){
                if(option.isSelect())
                    isSelect = true;
            }
        }

        if (isSelect) {
            bottom_lay.setBackgroundResource(R.drawable.shape_blue_line);
            clearBtn.setTextColor(0xffff410f);
            bottom_lay.setClickable(true);
        } else {
            bottom_lay.setBackgroundResource(R.drawable.shape_grey);
            clearBtn.setTextColor(0xffffffff);
            bottom_lay.setClickable(false);
        }
    }

    @Override
    public void onClick() {
        chanClearStatus();
    }
}
