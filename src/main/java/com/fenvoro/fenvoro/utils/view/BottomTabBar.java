/*
 * Builds a tab strip and a fragment container from a list of BarEntity items, in one of two
 * arrangements chosen by the showBottom attribute. One puts text tabs above a white content frame;
 * the other puts the frame above icon-and-text tabs. Tapping a tab restyles every tab and passes
 * its index to an OnSelectListener. A listener can then call switchContent, which hides the
 * current fragment and shows or adds the chosen one in the frame with id f_content. The selection
 * and badge methods find views by child index, so they depend on the exact child order that the
 * init methods create.
 */
package com.fenvoro.fenvoro.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.BarEntity;

import java.util.List;

public class BottomTabBar extends LinearLayout {

    private int backgroundColor;
    private int textColor;
    private int textSelectColor;
    private FragmentManager manager;
    /**
     * The fragment now shown; it is null until the first switchContent and is compared by identity
     * to skip redundant transactions.
     */
    private Fragment current;
    private OnSelectListener onSelectListener;
    private boolean isLogin;

    public void setManager(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * init appends children without removing any, and the index lookups read the first children,
     * so this is meant to run once per view.
     */
    public void setBars(List<BarEntity> bars) {
        init(bars);
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public BottomTabBar(Context context) {
        this(context, null);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Read from the showBottom attribute with a default of false: true selects initBottomView and
     * false selects initTobView.
     */
    private boolean showBottom;

    public BottomTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read here, before setBars can run, so init always sees the final colors;
        // recycle must come after the last read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BottomTabBar);

        textColor = typedArray.getColor(R.styleable.BottomTabBar_textColor, Color.parseColor("#666666"));
        // Both text colors default to #666666, so a selected tab looks the same as the others
        // unless textSelectColor is set.
        textSelectColor = typedArray.getColor(R.styleable.BottomTabBar_textSelectColor, Color.parseColor("#666666"));
        backgroundColor = typedArray.getColor(R.styleable.BottomTabBar_bgColor, Color.parseColor("#e9e9e9"));
        showBottom = typedArray.getBoolean(R.styleable.BottomTabBar_showBottom, false);

        typedArray.recycle();
    }

    private void init(List<BarEntity> TabBar) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(backgroundColor);
        // A null or empty list adds no children, so later selectTop, selectBottom and setRedCount
        // calls return early on the child 1 check.
        if (TabBar != null && TabBar.size() > 0) {
            if (showBottom) {
                initBottomView(TabBar);
            } else {
                initTobView(TabBar);
            }
        }
    }

    private void initTobView(final List<BarEntity> viewbars) {

        LinearLayout tabRow = new LinearLayout(getContext());
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        // The height of 120 is in raw pixels, not dp, so the row looks shorter on denser screens.
        LayoutParams LinearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 120);
        for (int i = 0; i < viewbars.size(); i++) {
            final int position = i;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Weight 1 on every item shares the row's leftover width equally among the tabs.
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.weight = 1;
            View view = inflater.inflate(R.layout.ui_ordertable_item, tabRow, false);
            view.setLayoutParams(params);
            TextView tabText = (TextView) view.findViewById(R.id.tab_itme_txt);
            tabText.setText(viewbars.get(i).getTabText());
            tabText.setTextColor(textColor);
            view.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is a final copy of i, so each listener keeps its own tab
                            // index.
                            selectTop(position, viewbars);
                        }
                    }
            );
            tabRow.addView(view, params);
        }

        // Child order here is 0 for the tab row, 1 for the divider and 2 for the frame; selectTop
        // relies on child 0 being the row.
        addView(tabRow, LinearLayoutParams);

        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#cbcbcb"));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setId(R.id.f_content);
        frameLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        // Weight 1 lets the frame fill the vertical space left below the tabs and divider.
        addView(frameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));

        // The listener hears index 0 here only if setOnSelectListener was called before setBars.
        selectTop(0, viewbars);
    }

    private void initBottomView(final List<BarEntity> viewbars) {

        // Child order here is 0 for the frame, 1 for the divider and 2 for the tab row, which
        // selectBottom and setRedCount read.
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setId(R.id.f_content);
        frameLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        addView(frameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));

        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#cccccc"));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        LinearLayout tabRow = new LinearLayout(getContext());
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams LinearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < viewbars.size(); i++) {
            final int position = i;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.weight = 1;
            View LinearLayoutItme = inflater.inflate(R.layout.ui_tabhost_item, tabRow, false);
            LinearLayoutItme.setLayoutParams(params);
            TextView tabText = (TextView) LinearLayoutItme.findViewById(R.id.tab_itme_txt);
            tabText.setText(viewbars.get(i).getTabText());
            tabText.setTextColor(textColor);
            LinearLayoutItme.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectBottom(position, viewbars);
                }
            });
            tabRow.addView(LinearLayoutItme, params);
        }

        addView(tabRow, LinearLayoutParams);

        selectBottom(0, viewbars);
    }

    public void selectTop(int position, List<BarEntity> viewbars) {
        // Child 1 is the divider in both arrangements, so its absence means init has not built the
        // views yet.
        if (getChildAt(1) == null) {
            return;
        }

        LinearLayout linearLayout = (LinearLayout) getChildAt(0);

        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            // Each ui_ordertable_item is read as a RelativeLayout whose first child is the label
            // and whose second is the indicator image.
            RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(i);
            TextView tabText = (TextView) relativeLayout.getChildAt(0);
            ImageView rightView = (ImageView) relativeLayout.getChildAt(1);
            if (position == i) {
                rightView.setVisibility(VISIBLE);
                tabText.setTextColor(textSelectColor);
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so tab layout does not
                // shift when the selection changes.
                rightView.setVisibility(INVISIBLE);
                tabText.setTextColor(textColor);
            }
        }

        switchByPosition(position);
    }

    public void selectBottom(int position, List<BarEntity> viewbars) {
        if (getChildAt(1) == null) {
            return;
        }

        LinearLayout linearLayout = (LinearLayout) getChildAt(2);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            // Each ui_tabhost_item is read as a RelativeLayout wrapping a LinearLayout that holds
            // the icon, then the label.
            RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(i);
            LinearLayout linearLayout1 = (LinearLayout) relativeLayout.getChildAt(0);
            ImageView tabImg = (ImageView) linearLayout1.getChildAt(0);
            TextView tabText = (TextView) linearLayout1.getChildAt(1);
            if (position == i) {
                // Icons come from viewbars by the same index, so the list passed in must match the
                // one used to build the tabs.
                tabImg.setImageResource(viewbars.get(i).getTabSelectedResId());
                tabText.setTextColor(textSelectColor);
            } else {
                tabImg.setImageResource(viewbars.get(i).getTabUnSelectedResId());
                tabText.setTextColor(textColor);
            }
        }

        switchByPosition(position);
    }

    public void setRedCount(int position, List<BarEntity> viewbars, int count) {
        if (getChildAt(1) == null) {
            return;
        }

        // Assumes the bottom arrangement, where child 2 is the tab row; the badge is the second
        // child of each tab's RelativeLayout.
        LinearLayout linearLayout = (LinearLayout) getChildAt(2);

        RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(position);
        TextView tecount = (TextView) relativeLayout.getChildAt(1);
        // For example, 0 hides the badge, 5 shows "5" and 150 shows "99+"; a negative count falls
        // to the last branch and is shown as is.
        if (count == 0) {
            tecount.setVisibility(GONE);
        } else if (count > 99) {
            tecount.setVisibility(VISIBLE);
            tecount.setText("99+");
        } else {
            tecount.setVisibility(VISIBLE);
            tecount.setText(String.format("%d", count));
        }
    }


    /**
     * Only notifies the listener; no fragment switch happens unless the listener calls
     * switchContent.
     */
    private void switchByPosition(int position) {
        if (this.onSelectListener != null) {
            this.onSelectListener.onSelect(position);
        }
    }

    public void switchContent(Fragment fragment) {
        if (current != fragment) {
            // setManager must have been called before this point.
            FragmentTransaction transaction = this.manager.beginTransaction();
            if (current != null) {
                transaction.hide(current);
            }

            // A fragment is added the first time and later only shown, so hidden fragments keep
            // their instances and views between switches.
            if (!fragment.isAdded()) {
                transaction.add(R.id.f_content, fragment).commit();
            } else {
                transaction.show(fragment).commit();
            }

            // current changes as soon as the commit is scheduled, so an immediate repeat call with
            // the same fragment does nothing.
            current = fragment;
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

}
