/*
 * Shows a service's page_info entries as a vertical list with a fixed footer under them. A
 * ShopServiceInfoBean travels through the arguments Bundle: getInstance stores it, onAttach reads
 * it back before any view exists, and initView, which runs once the RecyclerView field is bound,
 * fills the adapter from it.
 */
package com.fenvoro.fenvoro.ui.expert.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.base.BaseFragment;
import com.fenvoro.fenvoro.bean.ShopServiceInfoBean;
import com.fenvoro.fenvoro.ui.expert.adapter.ShopLeftAdapter;
import com.fenvoro.fenvoro.utils.RVItemDecoration;

public class ShopServiceLeftFragment extends BaseFragment {
    @BindView(R.id.myRecle)
    RecyclerView mRecyclerView;
    private ShopLeftAdapter mAdapter;

    private ShopServiceInfoBean infoBean;
    /**
     * The bean goes into the arguments rather than a field so that it is restored when the
     * fragment is recreated. The key "infoBean" must match the one read in onAttach.
     */
    public static ShopServiceLeftFragment getInstance(ShopServiceInfoBean infoBean) {
        ShopServiceLeftFragment fragment = new ShopServiceLeftFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("infoBean", infoBean);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are null only when the fragment was built without getInstance. In that case
        // infoBean stays null and the list starts with no rows.
        Bundle bundle = getArguments();
        if(bundle!=null){
            infoBean= (ShopServiceInfoBean) bundle.getSerializable("infoBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_left_layout;
    }

    @Override
    protected Activity getSelfActivity() {
        return getActivity();
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSelfActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RVItemDecoration(LinearLayoutManager.VERTICAL, 30));
        mAdapter = new ShopLeftAdapter(getSelfActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Without a bean the adapter keeps no data, and only the footer below is shown.
        if(infoBean!=null){
            mAdapter.setNewData(infoBean.getPage_info());
        }
        // The parent is passed only for layout parameters, since attachToRoot is false. The
        // adapter owns the footer and places it after the data rows.
        View footView = getLayoutInflater().inflate(R.layout.shopinfo_bottom_layout, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addFooterView(footView);
    }

    @Override
    public String getFragTag() {
        return null;
    }
}
