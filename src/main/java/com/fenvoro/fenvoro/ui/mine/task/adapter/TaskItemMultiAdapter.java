/*
 * Binds a mixed list of task beans to two row layouts. The view type each bean reports picks
 * either a service card (type 0) or a store bid card (type 1), and convert fills that card's views
 * from the bean. Service cards, the store link and the show button open detail activities
 * directly, passing an id under the "shopId" extra. Bid actions are not handled here. The progress
 * button's label is chosen from the bean's status and ask_contract flag, and its click goes to the
 * OnBtnClickListener given at construction, with the bid id.
 */
package com.fenvoro.fenvoro.ui.mine.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.TaskLikeBean;
import com.fenvoro.fenvoro.ui.expert.service.ShopServiceInfoActivity;
import com.fenvoro.fenvoro.ui.expert.shop.ShopInfoActivity;
import com.fenvoro.fenvoro.utils.DialogUtils;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;

import java.util.List;

public class TaskItemMultiAdapter extends BaseMultiItemQuickAdapter<TaskLikeBean, BaseViewHolder> {

    /**
     * Context from the caller, used to start every detail activity and for the phone dialog; card
     * images load through the library's own mContext instead.
     */
    private Context context;
    /**
     * Called without a null check whenever the progress button is tapped, so it must be non-null.
     */
    private OnBtnClickListener clickListener;

    public TaskItemMultiAdapter(Context context, List<TaskLikeBean> data, OnBtnClickListener clickListener) {
        super( data);
        this.context = context;
        this.clickListener = clickListener;
        // Only view types 0 and 1 get a layout here, and convert only handles those two cases.
        addItemType(0, R.layout.item_home_like_layout);
        addItemType(1, R.layout.item_home_join_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskLikeBean item, int position) {
        // Holders are reused across beans, so each case sets its texts, visibilities and listeners
        // again for the current item.
        switch (helper.getItemViewType()) {
            case 0:
                ImageView showImg = helper.getView(R.id.show_img);
                TextView desTxt = helper.getView(R.id.des_txt);
                LinearLayout clickView = helper.getView(R.id.click_view);
                GlideUtils.displayService(mContext, item.getService_image(), showImg);
                helper.setText(R.id.title_txt, item.getService_name());
                helper.setText(R.id.browse_num, "浏览量：" + item.getService_browse());
                helper.setText(R.id.price_txt, item.getService_price());
                // Joins the scene names with the list separator. For example, ["A", "B"] builds
                // "A、B、", and the trim below turns it into "A、B".
                List<String> scene = item.getScene();
                String info = "";
                for (String str : scene) {
                    info += str + "、";
                }
                // Drops the separator appended after the last name; an empty list leaves the
                // string empty, so substring is never given -1.
                if (info.length() > 0) {
                    info = info.substring(0, info.length() - 1);
                }
                if (!TextUtils.isEmpty(info)) {
                    desTxt.setVisibility(View.VISIBLE);
                    desTxt.setText("适用：" + info);
                } else {
                    desTxt.setText("");
                    // INVISIBLE rather than GONE keeps the line's space in the layout when there
                    // are no scenes.
                    desTxt.setVisibility(View.INVISIBLE);
                }
                // The listener captures this bind's item, so a reused row opens the service of the
                // bean now shown in it.
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String service_id = item.getService_id();
                        Intent intent = new Intent(context, ShopServiceInfoActivity.class);
                        intent.putExtra("shopId", service_id);
                        context.startActivity(intent);
                    }
                });

                break;
            case 1:
                helper.setText(R.id.company_txt, item.getStore_name());
                ImageView levelImg = helper.getView(R.id.level_img);
                TextView caseNumTxt = helper.getView(R.id.case_num_txt);
                TextView statusTxt = helper.getView(R.id.status_txt);
                TextView desTxt2 = helper.getView(R.id.des_txt);
                TextView clickShow = helper.getView(R.id.click_show);
                final TextView iumpStore = helper.getView(R.id.iump_store);
                TextView callPhone = helper.getView(R.id.call_phone);
                TextView clickProgress = helper.getView(R.id.click_progress);
                // Level 0 hides the store link and the show button. For type 1 beans the show
                // button is shown or hidden again below by the service id, so a level 0 service
                // with an id still shows it.
                if (item.getLevel() == 0) {//判断星级是否为0
                    iumpStore.setVisibility(View.GONE);
                    clickShow.setVisibility(View.INVISIBLE);
                } else {
                    iumpStore.setVisibility(View.VISIBLE);
                    clickShow.setVisibility(View.VISIBLE);
                }
                //是否有案例
                if (item.getHas_case() == 1) {
                    // Only has_case exactly 1 counts as having cases; any other value gets the
                    // no-case label and grey colours.
                    caseNumTxt.setText("有案例");
                    caseNumTxt.setTextColor(Color.parseColor("#9955E5"));
                    caseNumTxt.setBackgroundColor(Color.parseColor("#f1e6fd"));
                } else {
                    caseNumTxt.setText("无案例");
                    caseNumTxt.setTextColor(Color.parseColor("#666666"));
                    caseNumTxt.setBackgroundColor(Color.parseColor("#eeeeee"));
                }
                //是否认证
                if (item.getValidated() == 0) {
                    // Only validated 0 gets the not-verified label; any non-zero value counts as
                    // verified.
                    statusTxt.setText("未认证");
                    statusTxt.setTextColor(Color.parseColor("#666666"));
                    statusTxt.setBackgroundColor(Color.parseColor("#eeeeee"));
                } else {
                    statusTxt.setText("已认证");
                    statusTxt.setTextColor(Color.parseColor("#148F28"));
                    statusTxt.setBackgroundColor(Color.parseColor("#E8FFEC"));

                }
                // Type 1 shows the related service and a view-service button; any other type shows
                // the case summary and a view-case button. The show button's click branches on the
                // same type.
                if (item.getType() == 1) { //显示服务
                    desTxt2.setText("相关服务 :" + item.getService_name());
                    clickShow.setText("看服务");
                    if (TextUtils.isEmpty(item.getService_id())) {
                        clickShow.setVisibility(View.INVISIBLE);
                    } else {
                        clickShow.setVisibility(View.VISIBLE);
                    }
                } else {
                    desTxt2.setText("案例简介 :" + item.getCase_content());
                    clickShow.setText("看案例");
                }

                ShowUtils.showLevelImg("" + item.getLevel(), levelImg);

                // Read once and captured, so the label set here and the click below use the same
                // values. Status 1 asks for a contract until ask_contract is 1, then shows
                // progress. Statuses 2 to 5 show progress, and 8 exchanges cards. Any other status
                // sets no label here, and its click does nothing.
                final int status = item.getStatus();
                final int ask_contract = item.getAsk_contract();
                if (status == 1) {
                    clickProgress.setText("让他发合同");
                    if (ask_contract == 1) { //已发送过了
                        clickProgress.setText("合作进度");
                    }
                } else if (status == 2 || status == 3 || status == 4 || status == 5) {
                    clickProgress.setText("合作进度");
                } else if (status == 8) {
                    clickProgress.setText("交换名片");
                }
                // Mirrors the label branches above and hands the bid id to the matching listener
                // callback.
                clickProgress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String bid_id = item.getBid_id();
                        if (status == 1) {
                            if (ask_contract == 1) { //已发送过了
                                clickListener.onShowProgress(bid_id);
                            } else {
                                clickListener.onSendAgreement(bid_id);
                            }
                        } else if (status == 2 || status == 3 || status == 4 || status == 5) {
                            clickListener.onShowProgress(bid_id);
                        } else if (status == 8) {
                            clickListener.onSendCard(bid_id);
                        }
                    }
                });
                //打电话
                callPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter's context is cast to Activity here, so the adapter must be
                        // built with an Activity for the call button to work.
                        DialogUtils.callPhoneDialog((Activity) context, item.getMobile());
                    }
                });
                iumpStore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String store_id = item.getStore_id();
                        Intent intent = new Intent(context, ShopInfoActivity.class);
                        intent.putExtra("shopId", store_id);
                        context.startActivity(intent);
                    }
                });

                // Type 1 opens the service page with the service id. Otherwise the store page
                // opens with the store id and an extra "sel" of 2. Both send the id under
                // "shopId".
                clickShow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getType() == 1) {
                            String service_id = item.getService_id();
                            Intent intent = new Intent(context, ShopServiceInfoActivity.class);
                            intent.putExtra("shopId", service_id);
                            context.startActivity(intent);
                        } else {
                            String store_id = item.getStore_id();
                            Intent intent = new Intent(context, ShopInfoActivity.class);
                            intent.putExtra("shopId", store_id);
                            intent.putExtra("sel", 2);
                            context.startActivity(intent);
                        }
                    }
                });
                break;

        }
    }

    /**
     * Host-side bid actions. Which one fires is decided in the progress click from status and
     * ask_contract, and each receives the row's bid id.
     */
    public interface OnBtnClickListener {
        void onShowProgress(String bidId);

        void onSendAgreement(String bidId);

        void onSendCard(String bidId);

    }
}
