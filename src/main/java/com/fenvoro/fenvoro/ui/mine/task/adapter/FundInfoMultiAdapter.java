/*
 * Binds a fund's progress records into a vertical timeline list, giving each record one of five
 * row layouts chosen by its item type. convert picks the branch for the row type, writes texts and
 * times, and colours the connector lines, dot and titles. It does this by comparing the row
 * position with the static FundtInfoActivity.step: rows after the step are grey, the step row is
 * partly lit, and earlier rows are orange and dark. Stage rows also show the paid amount and,
 * depending on the stage status, refund hints that open the refund screens. The two descString
 * methods build the line used by the start and give-up rows: a prefix, a level icon, the store
 * name in bold quotes, then a message.
 */
package com.fenvoro.fenvoro.ui.mine.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.FundInfoBean;
import com.fenvoro.fenvoro.ui.deposit.DepositRefundActivity;
import com.fenvoro.fenvoro.ui.deposit.DepositRefundInfoActivity;
import com.fenvoro.fenvoro.ui.fund.FundtInfoActivity;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.fenvoro.fenvoro.utils.view.CenterAlignImageSpan;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

public class FundInfoMultiAdapter extends BaseMultiItemQuickAdapter<FundInfoBean, BaseViewHolder> {
    private Context context;
    /**
     * Holds the list handed to the constructor; convert reads the record one row above from it
     * when binding a closing row.
     */
    List<FundInfoBean> dataLis;
    /**
     * Level icons indexed by store level: index 0 means no icon and 1 to 5 pick lv1 to lv5, so a
     * level outside 0 to 5 makes the lookup throw.
     */
    int[] leveImg={0, R.mipmap.lv1,R.mipmap.lv2,R.mipmap.lv3,R.mipmap.lv4,R.mipmap.lv5};

    public FundInfoMultiAdapter(Context context, List<FundInfoBean> data) {
        super(data);
        this.context = context;
        this.dataLis=data;
        // Registers one layout per row type; convert switches on these same five constants.
        addItemType(FundInfoBean.TEP_STAR, R.layout.item_fund_step_start_lay);
        addItemType(FundInfoBean.TEP_EDN, R.layout.item_fund_step_end_lay);
        addItemType(FundInfoBean.TEP_NORMAL_TITLE, R.layout.item_fund_step_normal_lay);
        addItemType(FundInfoBean.TEP_NORMAL_EDN, R.layout.item_fund_step_normal_end_lay);
        addItemType(FundInfoBean.TEP_NORMAL_STAGE, R.layout.item_fund_stage_normal_lay);
    }

    /**
     * Reads FundtInfoActivity.step at bind time, so after the step changes, rows already on screen
     * keep their old colours until they are bound again.
     */
    @Override
    protected void convert(BaseViewHolder helper, FundInfoBean item,int position) {
        // These five views are fetched for every row type, and the branches below use them
        // directly, so each layout a branch handles must contain those ids.
        TextView titleTxt=helper.getView(R.id.title_txt);
        TextView titleDesTxt=helper.getView(R.id.titleDes_txt);
        TextView tvTopLine = helper.getView(R.id.tvTopLine);
        TextView tvBottomLine = helper.getView(R.id.tvBottomLine);
        ImageView tvDot = helper.getView(R.id.tvDot);
        // A view type with no case here is left as its layout draws it.
        switch (helper.getItemViewType()){
            case FundInfoBean.TEP_STAR: //接受合同或等待
                // Status 1 reads as waiting for the provider's contract, 2 as contract received,
                // and any other status as provider hired with an empty message.
                if(item.getStatus()==1){ //等待对方动作
                    descString(context, titleDesTxt,"等待服务商",item.getStore_level(),item.getStore_name(),"发来合同") ;
                }else  if(item.getStatus()==2){
                    descString(context, titleDesTxt,"服务商",item.getStore_level(),item.getStore_name(),"发来合同") ;
                }else {
                    descString(context, titleDesTxt,"您雇佣了服务商",item.getStore_level(),item.getStore_name(),"") ;
                }
                // Only a start row that is not directly above the current step gets the small
                // selected dot; with step 1, position 0 keeps the dot from its layout.
                if(FundtInfoActivity.step!=(position+1)){
                    tvDot.setBackgroundResource(R.mipmap.timelline_normal_sel);
                }
                helper.setText(R.id.titleDes_time, ShowUtils.timeStamp2Date(item.getHire_time(),""));
                break;
            case FundInfoBean.TEP_EDN: //放弃跟进
            // The reason is appended to the message, so on the level-0 path it is parsed by
            // Html.fromHtml along with the store name.
            descString(context, titleDesTxt,"服务商",item.getStore_level(),item.getStore_name()," 放弃跟进，放弃理由：" + item.getGiveup_reason()) ;
                helper.setText(R.id.titleDes_time, ShowUtils.timeStamp2Date(item.getEnd_time(),""));
                break;
            case FundInfoBean.TEP_NORMAL_TITLE:
                titleTxt.setText(item.getShowTitle());
                titleDesTxt.setText(item.getStore_name());
                // Example with step 3: positions 4 and up are grey, position 3 gets only an orange
                // top line, position 2 gets the big selected dot, and positions 0 and 1 get the
                // small selected dot, all with orange lines.
                if(position>FundtInfoActivity.step){ //未到达的线
                    tvTopLine.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    tvDot.setBackgroundResource(R.mipmap.timelline_normal_nor);
                    tvBottomLine.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    titleTxt.setTextColor(Color.parseColor("#CCCCCC"));
                    titleDesTxt.setTextColor(Color.parseColor("#CCCCCC"));
                }else if(position==FundtInfoActivity.step){//当前小圆点
                    tvTopLine.setBackgroundColor(Color.parseColor("#FC4323")); //整成橙色
                    tvDot.setBackgroundResource(R.mipmap.timelline_normal_nor);
                    tvBottomLine.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    titleTxt.setTextColor(Color.parseColor("#CCCCCC"));
                    titleDesTxt.setTextColor(Color.parseColor("#CCCCCC"));
                }else if(position<FundtInfoActivity.step){//当前小圆点之上的线
                    tvDot.setBackgroundResource(R.mipmap.timelline_normal_sel);
                    if(position+1==FundtInfoActivity.step){ //当前大的圆
                        tvDot.setBackgroundResource(R.mipmap.timelline_big_sel);
                        // The top line is hidden only on the first row when it is also the big-dot
                        // row, that is, when step is 1.
                        if(position==0){ tvTopLine.setVisibility(View.INVISIBLE );  }
                    }

                    tvTopLine.setBackgroundColor(Color.parseColor("#FC4323"));
                    tvBottomLine.setBackgroundColor(Color.parseColor("#FC4323"));
                    titleTxt.setTextColor(Color.parseColor("#FC4323"));
                    titleDesTxt.setTextColor(Color.parseColor("#333333"));
                }
                helper.setText(R.id.titleDes_time, ShowUtils.timeStamp2Date(item.getEnd_time(),""));
                break;
            case FundInfoBean.TEP_NORMAL_EDN:
                titleTxt.setText(item.getShowTitle());
                titleDesTxt.setText(item.getStore_name());
                // 状态 4、6、8 表示已结束，高亮显示
                if(item.getStatus()==4|| item.getStatus()==6||item.getStatus()==8){
                    titleTxt.setTextColor(Color.parseColor("#FC4323"));
                    // A finished closing row always shows the big selected dot, whatever the
                    // current step is.
                    tvDot.setBackgroundResource(R.mipmap.timelline_big_sel);
                    tvTopLine.setBackgroundColor(Color.parseColor("#FC4323"));
                    tvBottomLine.setBackgroundColor(Color.parseColor("#FC4323"));
                    titleDesTxt.setTextColor(Color.parseColor("#333333"));
                }else {
                    titleTxt.setTextColor(Color.parseColor("#CCCCCC"));
                    titleDesTxt.setTextColor(Color.parseColor("#CCCCCC"));
                    tvDot.setBackgroundResource(R.mipmap.timelline_normal_nor);
                    // Looks at the record one row above, so a closing row at position 0 would make
                    // this lookup throw; the top line turns orange when that record's last stage
                    // has a status other than 1.
                    List<FundInfoBean.StagesBean> stages = dataLis.get(position - 1).getStages();
                    if(stages!=null&&stages.size()>0){
                        if(stages.get(stages.size()-1).getStatus()!=1){
                            tvTopLine.setBackgroundColor(Color.parseColor("#FC4323"));
                        }
                    }

                }
                helper.setText(R.id.titleDes_time, ShowUtils.timeStamp2Date(item.getEnd_time(),""));

                LinearLayout conmentLay = helper.getView(R.id.conment_lay);
                TextView conmentTxt = helper.getView(R.id.conment_txt);
                RatingBar ratingbar1 = helper.getView(R.id.ratingbar1);
                TextView ratingbar1Txt = helper.getView(R.id.ratingbar1_txt);
                RatingBar ratingbar2 = helper.getView(R.id.ratingbar2);
                TextView ratingbar2Txt = helper.getView(R.id.ratingbar2_txt);
                RatingBar ratingbar3 = helper.getView(R.id.ratingbar3);
                TextView ratingbar3Txt = helper.getView(R.id.ratingbar3_txt);
                // Listeners are removed before setStar, so the stars below are set with no rating
                // callback attached.
                ratingbar1.setOnRatingChangeListener(null);
                ratingbar2.setOnRatingChangeListener(null);
                ratingbar3.setOnRatingChangeListener(null);
                // Status 6 needs getEval() to be non-null. An empty score becomes "0" for both the
                // stars and the label, and a non-numeric score makes parseFloat throw; for
                // example, "4.5" gives 4.5 stars and "4.5分".
                if(item.getStatus()==6){
                    conmentLay.setVisibility(View.VISIBLE);
                    conmentTxt.setText( item.getEval().getEvalue() );
                    String  score_q = item.getEval().getScore_q();
                    if(TextUtils.isEmpty(score_q)) score_q="0";
                    String  score_s = item.getEval().getScore_s();
                    if(TextUtils.isEmpty(score_s)) score_s="0";
                    String  score_a = item.getEval().getScore_a();
                    if(TextUtils.isEmpty(score_a)) score_a="0";
                    ratingbar1.setStar(Float.parseFloat(score_q));
                    ratingbar2.setStar(Float.parseFloat(score_s));
                    ratingbar3.setStar(Float.parseFloat(score_a));
                    ratingbar1Txt.setText(score_q+"分");
                    ratingbar2Txt.setText(score_s+"分");
                    ratingbar3Txt.setText(score_a+"分");
                    titleDesTxt.setText("您对服务商完成评价");
                }else {
                    // Hidden for every other status, because a reused holder may still show a
                    // previous row's evaluation.
                    conmentLay.setVisibility(View.GONE);


                }
                break;
            case FundInfoBean.TEP_NORMAL_STAGE:
                TextView statusCandoTxt=helper.getView(R.id.status_cando_txt);
                final TextView jumpTuikuan=helper.getView(R.id.jump_tuikuan);
                TextView stageTitle=helper.getView(R.id.stage_title);
                TextView stagePrice=helper.getView(R.id.stage_price);
                TextView stageTime=helper.getView(R.id.stage_time);
                TextView stageDes=helper.getView(R.id.stage_des);
                TextView stageCtime=helper.getView(R.id.stage_ctime);
                LinearLayout hasPayed=helper.getView(R.id.has_payed);
                TextView payedMoney=helper.getView(R.id.payed_money);
                TextView payedMoneyStatus=helper.getView(R.id.payed_money_status);
                // The stage number is the position minus 2, so the row at position 3 reads 阶段1.
                stageTitle.setText("阶段"+(position-2));
                // A stage row uses only the first entry of its stages list, which therefore must
                // be non-empty.
                stagePrice.setText("￥"+item.getStages().get(0).getStage_money());
                stageTime.setText(item.getStages().get(0).getPeriod()+"天");
                stageDes.setText(item.getStages().get(0).getStage_name());
                stageCtime.setText(ShowUtils.timeStamp2Date(item.getStages().get(0).getStage_time(),""));
                payedMoney.setText("￥"+item.getStages().get(0).getPayed_money());
                // Both hints start hidden, and the paid label at its layout text, on every bind
                // because holders are reused; only the status branches below change them again.
                statusCandoTxt.setVisibility(View.GONE);
                jumpTuikuan.setVisibility(View.GONE);
                payedMoneyStatus.setText("托管中");

                int status=item.getStages().get(0).getStatus();


                // Same position rule as the title rows, extended to the stage texts; rows before
                // the step use dark #333333 titles here instead of orange.
                if(position>FundtInfoActivity.step){ //未到达的线
                    tvTopLine.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    tvDot.setBackgroundResource(R.mipmap.timelline_normal_nor);
                    tvBottomLine.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    titleTxt.setTextColor(Color.parseColor("#CCCCCC"));
                    titleDesTxt.setTextColor(Color.parseColor("#CCCCCC"));

                    stageTitle.setTextColor(Color.parseColor("#CCCCCC"));
                    stagePrice.setTextColor(Color.parseColor("#CCCCCC"));
                    stageTime.setTextColor(Color.parseColor("#CCCCCC"));
                    stageDes.setTextColor(Color.parseColor("#CCCCCC"));
                    stageCtime.setTextColor(Color.parseColor("#CCCCCC"));
                }else if(position==FundtInfoActivity.step){//当前小圆点
                    tvTopLine.setBackgroundColor(Color.parseColor("#FC4323")); //整成橙色
                    tvDot.setBackgroundResource(R.mipmap.timelline_normal_nor);
                    tvBottomLine.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    titleTxt.setTextColor(Color.parseColor("#CCCCCC"));
                    titleDesTxt.setTextColor(Color.parseColor("#CCCCCC"));

                    stageTitle.setTextColor(Color.parseColor("#CCCCCC"));
                    stagePrice.setTextColor(Color.parseColor("#CCCCCC"));
                    stageTime.setTextColor(Color.parseColor("#CCCCCC"));
                    stageDes.setTextColor(Color.parseColor("#CCCCCC"));
                    stageCtime.setTextColor(Color.parseColor("#CCCCCC"));
                }else if(position<FundtInfoActivity.step){//当前小圆点之上的线
                    tvDot.setBackgroundResource(R.mipmap.timelline_normal_sel);
                    if(position+1==FundtInfoActivity.step){ //当前大的圆
                        tvDot.setBackgroundResource(R.mipmap.timelline_big_sel);
                        if(position==0){ tvTopLine.setVisibility(View.INVISIBLE );  }
                    }

                    tvTopLine.setBackgroundColor(Color.parseColor("#FC4323"));
                    tvBottomLine.setBackgroundColor(Color.parseColor("#FC4323"));
                    titleTxt.setTextColor(Color.parseColor("#333333"));
                    titleDesTxt.setTextColor(Color.parseColor("#333333"));

                    stageTitle.setTextColor(Color.parseColor("#333333"));
                    stagePrice.setTextColor(Color.parseColor("#333333"));
                    stageTime.setTextColor(Color.parseColor("#333333"));
                    stageDes.setTextColor(Color.parseColor("#666666"));
                    stageCtime.setTextColor(Color.parseColor("#666666"));

                }



                // Status 1 hides the paid block and blanks the time; 2 and 3 offer a refund
                // request, 4 marks the stage accepted, 5 and 6 show the existing-refund notice and
                // link, and 7 shows the closing date; any other code shows the paid block with the
                // default label.
                if(status==1){ //未付款
                    hasPayed.setVisibility(View.GONE);
                    stageCtime.setText("");
                }else {
                    hasPayed.setVisibility(View.VISIBLE);
                    if(status==2||status==3) { //可申请退款

                        statusCandoTxt.setVisibility(View.VISIBLE);
                        statusCandoTxt.setText("工作出现问题，您可以申请退款>>");
                        statusCandoTxt.setTextColor(Color.parseColor("#FF410F"));

                        // Opens the refund request screen, passing the first stage's paid money as
                        // "tgMoeny" together with the bid id.
                        statusCandoTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, DepositRefundActivity.class);
                                intent.putExtra("tgMoeny", item.getStages().get(0).getPayed_money());
                                intent.putExtra("bid_id",item.getBid_id());
                                context.startActivity(intent);
                            }
                        });
                    }else if(status==4){
                        payedMoneyStatus.setText("已验收");
                    }else if(status==6){
                        statusCandoTxt.setVisibility(View.VISIBLE);
                        statusCandoTxt.setText("当前任务存在退款");
                        statusCandoTxt.setTextColor(Color.parseColor("#FF9000"));
                        jumpTuikuan.setVisibility(View.VISIBLE);
                        jumpTuikuan.setText(Html.fromHtml("<u>查看退款>></u>"));
                    }else if(status==5){
                        statusCandoTxt.setVisibility(View.VISIBLE);
                        statusCandoTxt.setText("当前任务存在退款");
                        statusCandoTxt.setTextColor(Color.parseColor("#FF9000"));
                        jumpTuikuan.setVisibility(View.VISIBLE);
                        jumpTuikuan.setText(Html.fromHtml("<u>查看退款>></u>"));
                    }else if(status==7){ //关闭订单
                        statusCandoTxt.setVisibility(View.VISIBLE);
                        statusCandoTxt.setText(ShowUtils.timeStamp2Date(item.getStages().get(0).getStage_time(),"")+"您已自主关闭订单");
                        statusCandoTxt.setTextColor(Color.parseColor("#FF9000"));
                    }
                }

                // The listener is attached on every bind, but after the reset above the link is
                // visible only for statuses 5 and 6.
                jumpTuikuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看退款
                        Intent intent = new Intent(context, DepositRefundInfoActivity.class);
                        intent.putExtra("bid_id",item.getBid_id());
                        context.startActivity(intent);
                    }
                });
                break;
        }


    }

    /**
     * Builds HTML from the prefix, an img tag whose src is the level icon's resource id when the
     * level is above 0, then the bold store name in double quotes, a space and the message; level
     * 0 with prefix P, store S and message M gives P"<b>S</b>" M.
     */
    private String descString(int level,String stepSeatle,String storName,String msg){
        String levelImg="";

        if(level>0) levelImg="<img  src='"+leveImg[level]+"'/>";
        String desc= stepSeatle+ (level>0?levelImg:"") +
                "\""+"<b>" +storName+ "</b>\" "+
                msg;
        return desc;
    }

    /**
     * Level 0 renders the HTML built above, so no icon appears; levels 1 to 5 instead build plain
     * text with an "[icon]" placeholder and apply spans to it.
     */
    private void descString(Context context,TextView tv,String stepSeatle,int level,String storName,String msg) {
        if (level == 0) {
            String desc=descString(level,stepSeatle,storName,msg);
            tv.setText(Html.fromHtml(desc));
        } else {
            // Layout of the text: prefix, the 6-character placeholder, a space, the quoted store
            // name, then the message with no space before it.
            String old = stepSeatle+"[icon]" + " \"" + storName + "\""+msg;
            SpannableString spannableString = new SpannableString(old);

            Drawable icon = context.getResources().getDrawable(leveImg[level]);
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

            // 用等级图标替换 "[icon]" 占位
            ImageSpan span = new CenterAlignImageSpan(icon, ImageSpan.ALIGN_BASELINE);
            // The 6 is the length of "[icon]"; with a 3-character prefix, the image replaces
            // indexes 3 to 9.
            spannableString.setSpan(span, stepSeatle.length(), stepSeatle.length() + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            StyleSpan blodeSpan = new StyleSpan(Typeface.BOLD);
            // Example with a 3-character prefix, store "AB" and message "X": old is 15 characters
            // long, so the bold span runs from 11 to 13 and covers only AB, not the quotes.
            spannableString.setSpan(blodeSpan, old.length() - storName.length() - msg.length() - 1, old.length() - msg.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv.setText(spannableString);
        }
    }

    /**
     * Converts an img src, which the HTML builder writes as a resource id, back into an int and
     * loads that drawable; a non-numeric src makes parseInt throw. The bounds are set to 2.5 times
     * the intrinsic height wide and half the intrinsic width high.
     */
    private Html.ImageGetter getImage(){

        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable drawable = App.getContext().getResources().getDrawable(id);
                //这句话很重要，dr必须setBounds
                drawable.setBounds(0, 0,
                        (int)((drawable.getIntrinsicHeight())*2.5), (int)((drawable.getIntrinsicWidth() * 0.5)));

                return drawable;
            }
        };
        return  imageGetter  ;
    }
}
