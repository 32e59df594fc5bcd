/*
 * Binds a vertical timeline of TraceBean rows. Title rows show a heading with an optional colored
 * note. Stage rows show the step number, price, day limit, name and a status badge chosen from
 * plan_status. A row's look depends on its own item, on the progress and agreeType set from
 * outside, and, for some statuses, on neighbouring entries in listDate. setProgress and setType
 * are read only while rows are bound, so a change shows only after a rebind. The position checks
 * treat position p as listDate index p - 1: position 1 is the first entry and position
 * listDate.size() the last.
 */
package com.fenvoro.fenvoro.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.TraceBean;
import com.fenvoro.fenvoro.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

public class NewTraceListAdapter extends BaseQuickAdapter<TraceBean, BaseViewHolder> {


    private Context context;


    /**
     * Holds the list given to the constructor, while the super call passes null as data. convert
     * reads this list only for size checks and neighbour lookups; the row's own item comes in from
     * the base adapter.
     */
    List<TraceBean> listDate = new ArrayList<>();
    /**
     * Highest position drawn as reached, compared with <=. For example, with progress 3 the rows
     * at positions 1 to 3 get the selected dot and orange line, and later rows stay grey.
     */
    private int progress;

    public void setProgress(int progress) {
        this.progress = progress;
    }


    /**
     * Compared with "2" in the status 2/3 branch. With "2" those stages always get the active
     * awaiting style; any other value, null included, lets the previous row decide.
     */
    private String agreeType;

    public void setType(String agreeType) {
        this.agreeType = agreeType;

    }

    /**
     * The list reference is kept, not copied, so later changes to that list are seen by the
     * neighbour and size checks in convert.
     */
    public NewTraceListAdapter(Context context, List<TraceBean> data) {
        super(R.layout.new_item_reace_lay, null);
        this.context = context;
        this.listDate = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, TraceBean item, int position) {
        TextView tvTopLine = helper.getView(R.id.tvTopLine);
        ImageView tvDot = helper.getView(R.id.tvDot);
        TextView tvBottomLine = helper.getView(R.id.tvBottomLine);

        // Holder views are recycled, so every bind first restores the defaults: both lines visible
        // and grey, the optional sections visible, and the stage description strip hidden. The
        // branches below only hide or recolor from this state; without the reset, a row could keep
        // the look of a row bound earlier.
        tvTopLine.setVisibility(View.VISIBLE);
        tvBottomLine.setVisibility(View.VISIBLE);
        tvTopLine.setBackgroundColor(Color.LTGRAY);
        tvBottomLine.setBackgroundColor(Color.LTGRAY);
        LinearLayout title_lay = helper.getView(R.id.title_lay);
        TextView title_txt = helper.getView(R.id.title_txt);
        LinearLayout titleBottom_lay = helper.getView(R.id.titleBottom_lay);
        TextView titleDes_txt = helper.getView(R.id.titleDes_txt);
        TextView titleDes_time = helper.getView(R.id.titleDes_time);
        LinearLayout titleDes_bg = helper.getView(R.id.titleDes_bg);
        ImageView titleDesBg_img = helper.getView(R.id.titleDesBg_img);
        TextView titleDesBg_des = helper.getView(R.id.titleDesBg_des);

        LinearLayout stage_lay = helper.getView(R.id.stage_lay);
        TextView stage_title = helper.getView(R.id.stage_title);
        TextView stage_price = helper.getView(R.id.stage_price);
        TextView stage_time = helper.getView(R.id.stage_time);
        TextView stage_des = helper.getView(R.id.stage_des);
        TextView stage_ctime = helper.getView(R.id.stage_ctime);
        LinearLayout stage_bg = helper.getView(R.id.stage_bg);
        ImageView stageBg_img = helper.getView(R.id.stageBg_img);
        TextView stageBg_status = helper.getView(R.id.stageBg_status);
        LinearLayout stage_des_bg = helper.getView(R.id.stage_des_bg);
        ImageView stage_des_img = helper.getView(R.id.stage_des_img);
        TextView stage_status_des = helper.getView(R.id.stage_status_des);

        titleBottom_lay.setVisibility(View.VISIBLE);
        titleDes_bg.setVisibility(View.VISIBLE);
        stage_lay.setVisibility(View.VISIBLE);
        stage_bg.setVisibility(View.VISIBLE);
        stage_des_bg.setVisibility(View.GONE);
        titleDes_txt.setVisibility(View.VISIBLE);
        titleDes_time.setVisibility(View.VISIBLE);

        // Title rows hide the stage section and fill the heading, description and time from the
        // item.
        if (item.isTitle()) {
            title_lay.setVisibility(View.VISIBLE);
            stage_lay.setVisibility(View.GONE);
            title_txt.setText(item.getTitle());
            titleDes_txt.setText(item.getTitleDes());
            titleDes_time.setText(item.getTitleTime());

            // Picks the note under the heading. A value outside 0, 1, 2 and 4 keeps the reset
            // state, with the note visible and showing whatever text and colors it last had.
            int showDesStatus = item.getShowDesStatus();
            //0隐藏底部，1普通标记，2已取消标记，4隐藏标记
            if (showDesStatus == 0) {
                titleBottom_lay.setVisibility(View.GONE);
            } else if (showDesStatus == 1) {
                titleDes_bg.setVisibility(View.VISIBLE);
                titleDes_bg.setBackgroundColor(0xffeff4fd);
                titleDesBg_img.setBackgroundResource(R.mipmap.c_icon);
                titleDesBg_des.setText(item.getShowDes());
                titleDesBg_des.setTextColor(0xff5e8ae7);
                // With status 1, the row at position 2 and the last row drop the description text
                // and time, leaving only the note. The last row also hides its bottom line here.
                if (position == 2) {
                    titleDes_txt.setVisibility(View.GONE);
                    titleDes_time.setVisibility(View.GONE);
                }
                if (position == listDate.size()) {
                    tvBottomLine.setVisibility(View.GONE);
                    titleDes_txt.setVisibility(View.GONE);
                    titleDes_time.setVisibility(View.GONE);

                }

            } else if (showDesStatus == 2) {
                titleDes_bg.setVisibility(View.VISIBLE);
                titleDes_bg.setBackgroundColor(0xfffeeded);
                titleDesBg_img.setBackgroundResource(R.mipmap.yanshou_cancle);
                titleDesBg_des.setText(item.getShowDes());
                titleDesBg_des.setTextColor(0XFFFF0000);
                // This fixed text replaces the getShowDes value set two lines above, so every
                // cancelled title reads the same.
                titleDesBg_des.setText("订单已取消");
            } else if (showDesStatus == 4) {
                titleDes_bg.setVisibility(View.GONE);
            }

            // Title rows up to progress get the orange heading and the large selected dot; later
            // rows get dark grey text and the large normal dot.
            if (position <= progress) {
                title_txt.setTextColor(0xffff410f);
                tvDot.setBackgroundResource(R.mipmap.timelline_big_sel);
            } else {
                title_txt.setTextColor(0xff333333);
                tvDot.setBackgroundResource(R.mipmap.timelline_big_nor);
            }


        } else {
            title_lay.setVisibility(View.GONE);
            stage_lay.setVisibility(View.VISIBLE);
            tvDot.setBackgroundResource(R.mipmap.timelline_normal_nor);
            // The step label, price after ShowUtils.doubleToString, and day limit are built by
            // string concatenation. A null limit_time would show as the text null.
            stage_title.setText("阶段" + item.getPlan_step());
            stage_price.setText("¥" + ShowUtils.doubleToString(item.getPlan_money()));
            stage_time.setText(item.getLimit_time() + "天");
            stage_des.setText(item.getPlan_name());


            // Each case sets the background, badge icon and text, badge and price colors, the time
            // line and the description strip together. A value outside 1 to 7 matches no case, so
            // these keep what the holder last had, apart from the visibilities reset above.
            int plan_status = item.getPlan_status();
            //1待托管 2、3待验收 4已验收 5退款中 6已退款 7已取消
            switch (plan_status) {
                //待托管
                case 1:
                    stage_bg.setBackgroundColor(0xfff3f3f3);
                    stageBg_img.setBackgroundResource(R.mipmap.tuoguan_icon);
                    stageBg_status.setText("待托管");
                    stageBg_status.setTextColor(0xff999999);
                    stage_price.setTextColor(0xffcccccc);
                    stage_ctime.setVisibility(View.GONE);
                    stage_des_bg.setVisibility(View.GONE);
                    break;
                //待验收
                case 2:
                case 3:
                    // The date is invate_time, or plan_time when invate_time is null or empty.
                    // Either one goes through ShowUtils.timeStamp2Date with an empty second
                    // argument.
                    if ("2".equals(agreeType)) {
                        stage_bg.setBackgroundColor(0xfffcf2e9);
                        stageBg_img.setBackgroundResource(R.mipmap.yanshou_waiting);
                        stageBg_status.setText("待验收");
                        stageBg_status.setTextColor(0xffe97b35);
                        stage_price.setTextColor(0xffe97b35);
                        stage_ctime.setVisibility(View.VISIBLE);
                        stage_des_bg.setVisibility(View.VISIBLE);
                        stage_des_bg.setBackgroundColor(0xffeff4fd);
                        String invate_time = item.getInvate_time();
                        stage_ctime.setText(ShowUtils.timeStamp2Date(TextUtils.isEmpty(invate_time) ? item.getPlan_time() : invate_time, ""));

                        stage_des_img.setBackgroundResource(R.mipmap.c_icon);
                        stage_status_des.setText("请您按照合约日期验收并付款给服务方");
                    } else {
                        // Reads listDate at index position - 2, the previous row. For example,
                        // position 5 reads index 3. The check runs from position 2 on.
                        int posit = position - 2;
                        // At position 1, posit is -1, so the lookup is skipped and this branch
                        // sets no stage style at all.
                        if (posit >= 0) {
                            TraceBean traceBean = listDate.get(posit);
                            // A previous stage in status 1, 4 or 5 gives the grey, inactive badge
                            // with no date and no note. Any other previous status gives the orange
                            // active badge with a date and a payment note.
                            if ((traceBean != null && traceBean.getPlan_status() == 1) || traceBean.getPlan_status() == 4 || traceBean.getPlan_status() == 5) {
                                stage_bg.setBackgroundColor(0xfff3f3f3);
                                stageBg_img.setBackgroundResource(R.mipmap.yanshou_nor);
                                stageBg_status.setText("待验收");
                                stageBg_status.setTextColor(0xff999999);
                                stage_price.setTextColor(0xffcccccc);
                                stage_ctime.setVisibility(View.GONE);
                                stage_des_bg.setVisibility(View.GONE);
                            } else {
                                stage_bg.setBackgroundColor(0xfffcf2e9);
                                stageBg_img.setBackgroundResource(R.mipmap.yanshou_waiting);
                                stageBg_status.setText("待验收");
                                stageBg_status.setTextColor(0xffe97b35);
                                stage_price.setTextColor(0xffe97b35);
                                stage_ctime.setVisibility(View.VISIBLE);
                                stage_des_bg.setVisibility(View.VISIBLE);
                                stage_des_bg.setBackgroundColor(0xffeff4fd);
                                String invate_time = item.getInvate_time();
                                stage_ctime.setText(ShowUtils.timeStamp2Date(TextUtils.isEmpty(invate_time) ? item.getPlan_time() : invate_time, ""));
                                stage_status_des.setText("请您按照合约日期验收并付款给服务方");
                            }
                        }
                    }

                    break;
                //已验收
                case 4:
                    stage_bg.setBackgroundColor(0xffeefff5);
                    stageBg_img.setBackgroundResource(R.mipmap.yanshou_sucess);
                    stageBg_status.setText("已验收");
                    stageBg_status.setTextColor(0xff68bc8d);
                    stage_price.setTextColor(0xff68bc8d);
                    stage_ctime.setVisibility(View.VISIBLE);
                    stage_des_bg.setVisibility(View.GONE);
                    // The date for status 4 comes from spend_time, while the other statuses use
                    // plan_time or invate_time.
                    stage_ctime.setText(ShowUtils.timeStamp2Date(item.getSpend_time(), ""));
                    // Reads listDate at index position, the next row, only while position is below
                    // size. If that entry is in status 1, a prompt to put funds in escrow is shown.
                    if (position < listDate.size()) {
                        TraceBean traceBean = listDate.get(position);
                        if (traceBean != null && traceBean.getPlan_status() == 1) {
                            stage_des_bg.setVisibility(View.VISIBLE);
                            stage_status_des.setText("您托管资金后，服务商将开始工作");
                        }
                    }
                    break;
                // 退款中
                case 5:
                    // Statuses 5 and 6 keep the orange awaiting badge and add a red note. Unlike
                    // statuses 2 and 3, they show plan_time as it is, without timeStamp2Date.
                    stage_bg.setBackgroundColor(0xfffcf2e9);
                    stageBg_img.setBackgroundResource(R.mipmap.yanshou_waiting);
                    stageBg_status.setText("待验收");
                    stageBg_status.setTextColor(0xffe97b35);
                    stage_price.setTextColor(0xffe97b35);
                    stage_ctime.setVisibility(View.VISIBLE);
                    stage_des_bg.setVisibility(View.VISIBLE);
                    stage_des_bg.setBackgroundColor(0xfffeeded);
                    stage_ctime.setText(item.getPlan_time());
                    stage_des_img.setBackgroundResource(R.mipmap.yanshou_cancle);
                    stage_status_des.setText("订单退款中");
                    stage_status_des.setTextColor(0XFFFF0000);
                    break;
                // 已退款
                case 6:
                    stage_bg.setBackgroundColor(0xfffcf2e9);
                    stageBg_img.setBackgroundResource(R.mipmap.yanshou_waiting);
                    stageBg_status.setText("待验收");
                    stageBg_status.setTextColor(0xffe97b35);
                    stage_price.setTextColor(0xffe97b35);
                    stage_ctime.setVisibility(View.VISIBLE);
                    stage_des_bg.setVisibility(View.VISIBLE);
                    stage_des_bg.setBackgroundColor(0xfffeeded);
                    stage_ctime.setText(item.getPlan_time());
                    stage_des_img.setBackgroundResource(R.mipmap.yanshou_cancle);
                    stage_status_des.setText("订单已退款");
                    stage_status_des.setTextColor(0XFFFF0000);
                    break;
                // 已取消
                case 7:
                    // Status 7 reuses the green badge of status 4 and adds the red cancellation
                    // note.
                    stage_bg.setBackgroundColor(0xffeefff5);
                    stageBg_img.setBackgroundResource(R.mipmap.yanshou_sucess);
                    stageBg_status.setText("已验收");
                    stageBg_status.setTextColor(0xff68bc8d);
                    stage_price.setTextColor(0xff68bc8d);
                    stage_ctime.setVisibility(View.VISIBLE);
                    stage_des_bg.setVisibility(View.VISIBLE);
                    stage_des_bg.setBackgroundColor(0xfffeeded);
                    stage_ctime.setText(item.getPlan_time());
                    stage_des_img.setBackgroundResource(R.mipmap.yanshou_cancle);
                    stage_status_des.setText("订单已取消");
                    stage_status_des.setTextColor(0XFFFF0000);

                    break;
            }
            // Stage dots follow the same progress rule as title dots, but use the small selected
            // or normal icon.
            if (position <= progress) {
                tvDot.setBackgroundResource(R.mipmap.timelline_normal_sel);
            } else {
                tvDot.setBackgroundResource(R.mipmap.timelline_normal_nor);
            }

        }
        // The first row has no line above its dot. INVISIBLE, unlike GONE, keeps the space the
        // line takes in the layout.
        if (position == 1) {
            tvTopLine.setVisibility(View.INVISIBLE);
        }
        // A reached row colors its top line orange, and colors its bottom line too only when the
        // next row is also reached. With progress 3, row 2 gets both lines orange and row 3 only
        // the top one, so the orange track ends at the last reached dot.
        if (position <= progress) {
            tvTopLine.setBackgroundColor(0xffff410f);
            if (position <= (progress - 1)) {

                tvBottomLine.setBackgroundColor(0xffff410f);
            }

        }
        // Runs after the branches above, so for the last row it overrides the VISIBLE set at the
        // start.
        if (position == listDate.size()) {
            tvBottomLine.setVisibility(View.INVISIBLE);

        }


    }


}
