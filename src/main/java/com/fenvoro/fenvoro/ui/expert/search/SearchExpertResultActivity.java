/*
 * Shows the search results for one keyword on two tab pages, one filled by
 * SearchShopServiceFragment and one by SearchShopListFragment, both built from the "SearchTxt"
 * extra and empty filter strings. A two-cell grid of ShopeTopBean entries acts as the visible tab
 * bar: a click marks only that cell as selected and switches the CommonTabLayout to the same
 * index. For that to work, the grid entries, the titles and the fragments must be kept in the same
 * order. A new search typed here doesn't rebuild the fragments; it posts an EventModel with
 * REFRESH_SHOP_KW, the current tab index and the keyword on the default EventBus.
 */
package com.fenvoro.fenvoro.ui.expert.search;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseActivity;
import com.fenvoro.fenvoro.bean.EventKey;
import com.fenvoro.fenvoro.bean.EventModel;
import com.fenvoro.fenvoro.bean.ShopeTopBean;
import com.fenvoro.fenvoro.bean.TabEntity;
import com.fenvoro.fenvoro.ui.expert.adapter.ShopeTopAdapter;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchExpertResultActivity extends BaseActivity {
    @BindView(R.id.input_edit)
    EditText inputEdit;
    @BindView(R.id.search_img)
    LinearLayout searchImg;
    @BindView(R.id.table_lay)
    CommonTabLayout tableLay;
    @BindView(R.id.topRecle)
    RecyclerView topRecle;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"专家服务", "专家店铺"};
    /**
     * c1, c2, c3 and t1 are passed as they are into both fragment factories, and nothing in this
     * class assigns them.
     */
    private String c1 = "";
    private String c2 = "";
    private String c3 = "";
    private String t1 = "";
    private ShopeTopAdapter topAdapter;
    private List<ShopeTopBean> shopeTopBeanList = new ArrayList<>();
    /**
     * Indexes both the two-entry grid list and the tab layout, so it must be 0 or 1, or
     * get(selectTab) throws.
     */
    private int selectTab;
    /**
     * Null when the extra is absent; the edit box is then left empty, and null reaches the
     * fragments.
     */
    private String keyword;

    @Override
    protected int getLayoutResId() {
        return R.layout.expert_result_layout;
    }

    @Override
    protected void initView() {
        hideHeadView();
        selectTab = getIntent().getIntExtra("selectTab", 0);
        keyword = getIntent().getStringExtra("SearchTxt");
        if (!TextUtils.isEmpty(keyword)) {
            inputEdit.setText(keyword);
            // Puts the cursor after the prefilled keyword.
            inputEdit.setSelection(keyword.length());
        }
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        topRecle.setLayoutManager(manager);
        topAdapter = new ShopeTopAdapter(this);
        topRecle.setAdapter(topAdapter);
        ShopeTopBean bean = new ShopeTopBean();
        bean.setTitle("专家服务");
        ShopeTopBean bean1 = new ShopeTopBean();
        bean1.setTitle("专家店铺");
        shopeTopBeanList.add(bean);
        shopeTopBeanList.add(bean1);
        shopeTopBeanList.get(selectTab).setSelect(true);
        topAdapter.setNewData(shopeTopBeanList);
        topRecle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every entry before selecting the clicked one keeps exactly one cell
                // highlighted, and notifyDataSetChanged redraws both cells.
                List<ShopeTopBean> list = adapter.getData();
                for (ShopeTopBean bean : list) {
                    bean.setSelect(false);
                }
                ((ShopeTopBean) adapter.getData().get(position)).setSelect(true);
                adapter.notifyDataSetChanged();
                // The grid position works as a tab index only because both lists are built in the
                // same order.
                tableLay.setCurrentTab(position);
            }
        });
        fragmentList.add(SearchShopServiceFragment.getInstance(keyword, c1, c2, c3, t1));
        fragmentList.add(SearchShopListFragment.getInstance(keyword, c1, c2, c3, t1));
        mTabEntities.add(new TabEntity(mTitles[0], 0, 0));
        mTabEntities.add(new TabEntity(mTitles[1], 0, 0));
        // Hands the fragment list to the tab layout, which shows the current tab's fragment in the
        // fl_change container.
        tableLay.setTabData(mTabEntities, this, R.id.fl_change, fragmentList);
        // Must come after setTabData, since the tab layout has no tabs before that.
        tableLay.setCurrentTab(selectTab);
        initDate();
    }

    private void initDate() {
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This fires on the IME send action or on an Enter key press; its key-up comes
                // here as well and is skipped. The event can be null for soft-keyboard actions,
                // hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Unlike the search button, this path posts even an empty keyword and has no
                    // fast-click check.
                    keyword = inputEdit.getText().toString();
                    sendEventBus();
                }
                // Returning false leaves the editor's own handling of the action in place.
                return false;
            }
        });
    }

    @OnClick({R.id.left_button, R.id.search_img})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.search_img:
                // An empty box stops the search with a toast, and a click that
                // ShowUtils.isFastClick reports as too quick is dropped before anything is posted.
                keyword = inputEdit.getText().toString();
                if (keyword.length() == 0) {
                    showToast("请输入关键词");
                    return;
                }
                if (ShowUtils.isFastClick()) {
                    return;
                }
                sendEventBus();
                break;
            default:
                break;

        }
    }

    /**
     * Reads the current tab from the tab layout, which follows both grid clicks and the starting
     * tab, so the event names the page being shown.
     */
    private void sendEventBus() {
        EventBus.getDefault().post(new EventModel(EventKey.REFRESH_SHOP_KW, tableLay.getCurrentTab(), keyword));
    }

    /**
     * Subscribing this observer posts the current keyword at once; items, errors and completion
     * are ignored.
     */
    Observer observer = new Observer() {
        @Override
        public void onSubscribe(Disposable d) {
            sendEventBus();
        }

        @Override
        public void onNext(Object o) {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };
}
