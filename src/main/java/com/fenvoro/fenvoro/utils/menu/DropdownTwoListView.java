/*
 * Two-level category picker. A left RecyclerView lists CateBean names through LeftAdapter, and a
 * LabelsView on the right shows the sub-labels of the chosen category. Tapping a left row moves
 * the highlight and checked flag to it and reloads the labels. Tapping a label hides the panel,
 * reports the label text to the Container and puts it on the tab button. bind rebuilds leftList on
 * each call and preloads the labels of the first category.
 */
package com.fenvoro.fenvoro.utils.menu;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.CateBean;
import com.fenvoro.fenvoro.bean.DropdownItemObject;
import com.donkingliang.labels.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class DropdownTwoListView extends ScrollView {

    List<CateBean> list;
    public DropdownButton button;
    DropdownItemObject current;
    LabelsView flowLayout;
    private RecyclerView leftView;
    private List<LeftViewItem> leftList = new ArrayList<>();
    private String selectedRightId = "";
    public Context mcontext;

    public DropdownTwoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext = context;
        init(context);
    }


    public DropdownTwoListView(Context context) {
        this(context, null);
    }

    public DropdownTwoListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dropdown_twotab_list, this, true);
        leftView = (RecyclerView) view.findViewById(R.id.pop_left);
        leftView.setLayoutManager(new LinearLayoutManager(context));
        flowLayout = view.findViewById(R.id.labels);
    }

    public void bind(final List<CateBean> list, DropdownButton button, final Container container, int id) {
        current = null;
        this.list = list;
        this.button = button;
        // all left items share one empty second-level list
        List<RightViewItem> itemList = new ArrayList<>();
        // Cleared so that a repeated bind does not stack rows from earlier lists.
        leftList.clear();
        for (int i = 0; i < list.size(); i++) {
            // Every row is built checked; the pass below then leaves only one checked.
            leftList.add(new LeftViewItem("1", list.get(i).getCatesName(), true, itemList));
        }
        button.setText("专题");

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVisibility() == View.VISIBLE) {
                    container.hide();
                } else {
                    container.show(DropdownTwoListView.this);
                }
            }
        });
        // Keeps the first checked row and unchecks every row after it, or checks row 0 if none was
        // checked. Since all rows start checked, row 0 ends up as the only checked row.
        if (leftList != null) {
            for (int i = 0; i < leftList.size(); i++) {
                if (leftList.get(i).isChecked()) {
                    for (int j = i + 1; j < leftList.size(); j++) {
                        leftList.get(j).setChecked(false);
                    }
                    break;
                } else if (i == leftList.size() - 1) {
                    leftList.get(0).setChecked(true);
                }
            }
        }
        // A new adapter starts with selectedPosition 0, which matches row 0 being the checked one.
        final LeftAdapter leftAdapter = new LeftAdapter(mcontext, leftList);
        leftView.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new LeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                leftList.get(position).getSecondList();
                // Tapping the already highlighted row returns early, so its labels are not
                // reloaded.
                if (leftAdapter.getSelectedPosition() == position) {
                    return;
                }
                leftAdapter.setSelectedPosition(position);
                // Unchecks every row and then checks the tapped one, keeping the checked flags in
                // step with selectedPosition.
                for (int i = 0; i < leftList.size(); i++) {
                    leftList.get(i).setChecked(false);
                    if (i == position) {
                        leftList.get(i).setChecked(true);
                    }
                }

                leftAdapter.notifyDataSetChanged();

                // position indexes both leftList and list; they line up because leftList was built
                // from list in the same order.
                addRightDate(list.get(position).getCatesList(), container);
            }
        });
        if (leftList != null && leftList.size() > 0) {
            if (leftList.get(0) == null) {
                return;
            }

            // If the first category has a null or empty sub-label list, the right side is left as
            // it was.
            if (list.get(0).getCatesList() == null || list.get(0).getCatesList().size() <= 0) {
                return;
            }

            addRightDate(list.get(0).getCatesList(), container);

        }
    }

    /**
     * Shows the given labels on the right and reports the clicked one to the container.
     */
    private void addRightDate(List<String> RightlList, final Container container) {
        // Each call shows the given labels and sets a new click listener for the category just
        // chosen.
        flowLayout.setLabels(RightlList);
        flowLayout.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // hide is called on container before the null check, so container must be non-null
                // here.
                container.hide();
                if (container != null) {
                    container.onSelectionChanged(DropdownTwoListView.this, (String)data);
                    // data is cast to String, matching the String list passed to setLabels.
                    button.setText((String)data);
                }
            }
        });


    }


    public interface Container {
        void hide();

        void show(DropdownTwoListView listView);

        void onSelectionChanged(DropdownTwoListView listView, String value);
    }

}
