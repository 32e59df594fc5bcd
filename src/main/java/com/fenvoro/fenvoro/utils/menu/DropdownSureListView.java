/*
 * Multi-choice area filter. bind titles the tab button, fills a RecyclerView with AreaDateBean
 * rows through LocationAdapter and toggles each row's select flag on tap. The selection lives in
 * the beans themselves, and getSelData reads it back from list as a comma-joined id string. The
 * Container only opens and closes the panel; it has no callback for selection changes, so the host
 * has to pull the result through getSelData.
 */
package com.fenvoro.fenvoro.utils.menu;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.AreaDateBean;
import com.fenvoro.fenvoro.bean.DropdownItemObject;
import com.fenvoro.fenvoro.ui.expert.adapter.LocationAdapter;
import com.fenvoro.fenvoro.utils.StringUtil;
import com.donkingliang.labels.LabelsView;

import java.util.List;

public class DropdownSureListView extends ScrollView {

    List<AreaDateBean> list;
    public DropdownButton button;
    DropdownItemObject current;
    LabelsView flowLayout;
    private RecyclerView mRecyclerView;
    public Context mcontext;
    private LocationAdapter locationAdapter;
    private String selectedRightId = "";
    private OnItemClickListener itemClickListener;

    public DropdownSureListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext = context;
        init(context);
    }


    public DropdownSureListView(Context context) {
        this(context, null);
    }

    public DropdownSureListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dropdown_sure_list, this, true);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.pop_left);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        flowLayout = view.findViewById(R.id.labels);
    }

    public void bind(List<AreaDateBean> list, DropdownButton button, final Container container, int id) {
        current = null;
        this.list = list;
        this.button = button;
        button.setText("地区");

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null container the tab button does nothing when tapped.
                if (container != null) {
                    if (getVisibility() == View.VISIBLE) {
                        container.hide();
                    } else {
                        container.show(DropdownSureListView.this);
                    }
                }
            }
        });

        // A new adapter is made on each bind, so the rows show the list just passed in, including
        // any select flags its beans already carry.
        locationAdapter = new LocationAdapter(mcontext);
        mRecyclerView.setAdapter(locationAdapter);
        locationAdapter.setNewData(list);
        // A second bind replaces the listener of the first, so one tap toggles a row once.
        if (itemClickListener != null) {
            mRecyclerView.removeOnItemTouchListener(itemClickListener);
        }
        mRecyclerView.addOnItemTouchListener(itemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击
                if (((AreaDateBean) adapter.getData().get(position)).isSelect()) {
                    ((AreaDateBean) adapter.getData().get(position)).setSelect(false);
                } else {
                    ((AreaDateBean) adapter.getData().get(position)).setSelect(true);
                    // With no city set on the user, row 0 is exclusive: picking it clears rows 1
                    // onward, and picking any other row clears row 0.
                    if (StringUtil.isEmpty(App.getUsers(mcontext).getCity())) {
                        if (position == 0) {
                            for (int i = 1; i < list.size(); i++) {
                                ((AreaDateBean) adapter.getData().get(i)).setSelect(false);
                            }
                        } else {
                            ((AreaDateBean) adapter.getData().get(0)).setSelect(false);
                        }
                    } else {
                        // With a city set, row 1 is the exclusive one instead, and picking any
                        // other row clears rows 0 and 1. Picking row 3 after row 2, for example,
                        // leaves rows 2 and 3 selected with 0 and 1 off.
                        if (position == 1) {
                            for (int i = 0; i < list.size(); i++) {
                                if (i != 1) {
                                    ((AreaDateBean) adapter.getData().get(i)).setSelect(false);
                                }
                            }
                        } else {
                            ((AreaDateBean) adapter.getData().get(0)).setSelect(false);
                            ((AreaDateBean) adapter.getData().get(1)).setSelect(false);
                        }
                    }
                }
                // The whole list is redrawn because one tap can change several rows.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the ids of the selected rows in list order, joined with commas: ids 3 and 7 selected
     * give "3,7". No selection, or no bind yet, gives an empty string.
     */
    public String getSelData() {
        final StringBuilder proIds = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (AreaDateBean bean : list) {
            if (bean.isSelect()) {
                proIds.append(bean.getId() + ",");
            }
        }
        String allnumsId = proIds.toString();
        if (allnumsId.length() > 0) {
            // Removes the comma appended after the last id.
            allnumsId = allnumsId.substring(0, allnumsId.length() - 1);
        }
        return allnumsId;
    }


    public interface Container {
        void hide();

        void show(DropdownSureListView listView);
    }

}
