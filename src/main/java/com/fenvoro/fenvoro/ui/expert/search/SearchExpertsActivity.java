/*
 * Search entry screen: the user picks one of two result pages in a two-cell grid and gives a
 * keyword by typing it, tapping a hot keyword or tapping a past search. At start it requests hot
 * keywords and search history from the server with the user's token, and fills two FlowLayouts
 * with tappable chips. The delete button clears the history on the server and then empties the
 * history chips. Any chosen keyword goes, with the selected grid index, to
 * SearchExpertResultActivity as the "SearchTxt" and "selectTab" extras, and this screen finishes.
 * Two flags record which lists have loaded, so connectedNet re-requests only those still missing.
 */
package com.fenvoro.fenvoro.ui.expert.search;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.fenvoro.fenvoro.bean.SearchHisBean;
import com.fenvoro.fenvoro.bean.SearchHotBean;
import com.fenvoro.fenvoro.bean.ShopeTopBean;
import com.fenvoro.fenvoro.callback.JsonCallback;
import com.fenvoro.fenvoro.reponse.BaseResultEntity;
import com.fenvoro.fenvoro.ui.expert.adapter.ShopeTopAdapter;
import com.fenvoro.fenvoro.utils.CodeUtils;
import com.fenvoro.fenvoro.utils.view.FlowLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SearchExpertsActivity extends BaseActivity {
    @BindView(R.id.input_edit)
    EditText inputEdit;
    @BindView(R.id.searchHot_lay)
    FlowLayout searchHotLay;
    @BindView(R.id.searchHis_lay)
    FlowLayout searchHisLay;
    @BindView(R.id.del_img)
    ImageView delImg;
    @BindView(R.id.topRecle)
    RecyclerView topRecle;
    private String keyword = "";
    private ShopeTopAdapter topAdapter;
    private List<ShopeTopBean> shopeTopBeanList = new ArrayList<>();
    /**
     * Set by the first successful history reply, even one whose code is then rejected.
     */
    private boolean mIsSarchHisCompleteInit;//互联网
    /**
     * Set only once the hot-keyword reply passes the code check, even if it carries no data.
     */
    private boolean mIsHotDateCompleteInit;//互联网
    LayoutInflater mInflater;
    /**
     * Starts at 0 to match the entry that is selected first; it becomes the result screen's
     * starting tab.
     */
    private int selPositon;

    @Override
    protected int getLayoutResId() {
        return R.layout.searchexperts_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        mInflater = LayoutInflater.from(this);
        initDate();
        initAdapter();
    }

    private void initDate() {
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This fires on the IME send action or on an Enter key press; its key-up comes
                // here as well and is skipped. The event can be null for soft-keyboard actions.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // This path doesn't check for an empty keyword, so an empty string can reach
                    // the result screen.
                    keyword = inputEdit.getText().toString();
                    jumpToResult();
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        topRecle.setLayoutManager(manager);
        topAdapter = new ShopeTopAdapter(this);
        topRecle.setAdapter(topAdapter);
        ShopeTopBean bean = new ShopeTopBean();
        bean.setTitle("专家服务");
        // The first cell starts selected, which matches selPositon's default of 0.
        bean.setSelect(true);
        ShopeTopBean bean1 = new ShopeTopBean();
        bean1.setTitle("专家店铺");
        bean1.setSelect(false);
        shopeTopBeanList.add(bean);
        shopeTopBeanList.add(bean1);
        topAdapter.setNewData(shopeTopBeanList);
        topRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopeTopBean> list = adapter.getData();
                for (ShopeTopBean bean : list) {
                    bean.setSelect(false);
                }
                ((ShopeTopBean) adapter.getData().get(position)).setSelect(true);
                adapter.notifyDataSetChanged();
                // Only records the choice; nothing switches here, and jumpToResult reads it later.
                selPositon = position;
            }
        });
        // Both requests run at the same time, and their replies may arrive in either order.
        getSarchHotDate();
        getSarchHisDate();
    }

    @OnClick({R.id.del_img, R.id.left_button, R.id.search_img})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.del_img:
                delHis();
                break;
            case R.id.left_button:
                finish();
                break;
            case R.id.search_img:
                keyword = inputEdit.getText().toString();
                // The search button, unlike the keyboard action, refuses an empty keyword.
                if (keyword.length() == 0) {
                    showToast("请输入关键词");
                    return;
                }
                jumpToResult();
                break;
            default:
                break;

        }
    }

    //删除搜索记录
    private void delHis() {
        // The history chips are removed only when compareCode accepts the reply code; a failed
        // request leaves them as they are.
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.DEL_HIS)
                .params("token", App.getUsers(this).getToken())
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(SearchExpertsActivity.this, response.body().code, response.body().msg)) {
                            searchHisLay.removeAllViews();
                            // With the history gone, the delete icon is hidden until a later load
                            // finds entries.
                            delImg.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * -1 means no chip is highlighted; a tap stores that chip's index so the rebuild draws it in
     * the highlight style.
     */
    int selHotPosition = -1;
    int selHisPosition = -1;

    //填充热搜
    private void initHotData(List<String> list) {
        // Clearing first lets the list be rebuilt in place without duplicate chips.
        searchHotLay.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflating with the parent but without attaching gives the chip the FlowLayout's
            // layout params, and addView then adds it once.
            RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.add_hot_item_flow, searchHotLay, false);
            TextView view = (TextView) layout.findViewById(R.id.tv);
            // A final copy of the index is needed for the click listener to capture it.
            final int finalI = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selHotPosition = finalI;
                    // Rebuilding moves the highlight. For example, tapping the third chip sets
                    // selHotPosition to 2, so on redraw only chip 2 gets the highlight colour and
                    // background, and the rest are grey.
                    initHotData(list);
                    keyword = list.get(finalI);
                    jumpToResult();
                }
            });
            if (selHotPosition == i) {
                view.setTextColor(0xffff410f);
                view.setBackgroundResource(R.drawable.shape_blue_line);
            } else {
                view.setTextColor(0xff666666);
                view.setBackgroundResource(R.drawable.shape_grey18_line);
            }
            // Concatenating with "" shows a null entry as the text "null" instead of throwing.
            view.setText("" + list.get(i));
            searchHotLay.addView(layout);
        }
    }

    //填充搜索记录
    private void initHisData(List<SearchHisBean> list) {
        // Same rebuild-and-highlight scheme as the hot chips, but it reads each entry's keyword
        // and tracks its own selHisPosition.
        searchHisLay.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.add_hot_item_flow, searchHisLay, false);
            TextView view = (TextView) layout.findViewById(R.id.tv);
            final int finalI = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selHisPosition = finalI;
                    initHisData(list);
                    keyword = list.get(finalI).getKeyword();
                    jumpToResult();
                }
            });
            if (selHisPosition == i) {
                view.setTextColor(0xffff410f);
                view.setBackgroundResource(R.drawable.shape_blue_line);
            } else {
                view.setTextColor(0xff666666);
                view.setBackgroundResource(R.drawable.shape_grey18_line);
            }
            view.setText("" + list.get(i).getKeyword());
            searchHisLay.addView(layout);
        }
    }

    private void jumpToResult() {
        Intent intent = new Intent(this, SearchExpertResultActivity.class);
        intent.putExtra("SearchTxt", keyword);
        intent.putExtra("selectTab", selPositon);
        startActivity(intent);
        // Finishing here means Back from the results skips this screen.
        finish();
    }

    //获取热搜接口
    private void getSarchHotDate() {
        OkGo.<BaseResultEntity<SearchHotBean>>post(Urls.SEARCH_HOT)
                .params("token", App.getUsers(this).getToken())
                .execute(new JsonCallback<BaseResultEntity<SearchHotBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<SearchHotBean>> response) {
                        hideLoadingDialogCancle();
                        if (CodeUtils.compareCode(SearchExpertsActivity.this, response.body().code, response.body().msg)) {
                            SearchHotBean bean = response.body().getData();
                            mIsHotDateCompleteInit = true;
                            // A reply without data keeps any chips already shown.
                            if (bean != null) {
                                List<String> list = bean.getHot_kw();
                                initHotData(list);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<SearchHotBean>> response) {
                        super.onError(response);
                    }
                });
    }

    //获取搜索记录
    private void getSarchHisDate() {
        OkGo.<BaseResultEntity<BaseBean>>post(Urls.SEARCH_HIS)
                .params("token", App.getUsers(this).getToken())
                .execute(new JsonCallback<BaseResultEntity<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResultEntity<BaseBean>> response) {
                        hideLoadingDialogCancle();
                        // Because the flag is set before the code check, a rejected reply also
                        // counts as loaded and isn't requested again on reconnect.
                        mIsSarchHisCompleteInit = true;
                        if (CodeUtils.compareCode(SearchExpertsActivity.this, response.body().code, response.body().msg)) {
                            BaseBean bean = response.body().getData();
                            // As on the hot path, a reply without data changes nothing.
                            List<SearchHisBean> list = bean != null ? bean.getHistory_kw() : null;
                            // The delete icon is shown only when there is at least one history
                            // entry.
                            if (list != null && list.size() > 0) {
                                delImg.setVisibility(View.VISIBLE);
                                initHisData(list);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResultEntity<BaseBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void connectedNet() {
        super.connectedNet();
        // Re-requests only the lists that haven't loaded yet, and starts nothing while the
        // activity is finishing.
        if (!isFinishing() && !mIsSarchHisCompleteInit) {
            getSarchHisDate();
        }
        if (!isFinishing() && !mIsHotDateCompleteInit) {
            getSarchHotDate();
        }
    }
}
