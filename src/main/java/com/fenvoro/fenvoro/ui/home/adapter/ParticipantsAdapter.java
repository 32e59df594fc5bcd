/*
 * Binds one participant card per WorklistBean: name, avatar, level and verification icons, case
 * and service counts, a contact line and an optional email. A store section is shown only when the
 * item has a store id. Taps on the call text, the contact and escrow buttons and the card
 * background are only registered here, so the host handles them through the base adapter's child
 * click callback. When the item has attachments, a nested list is built on every bind. A tap on an
 * attachment opens ImagePreviewActivity with all of that item's file URLs and the tapped index.
 */
package com.fenvoro.fenvoro.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.FileBean;
import com.fenvoro.fenvoro.bean.WorklistBean;
import com.fenvoro.fenvoro.ui.ImagePreviewActivity;
import com.fenvoro.fenvoro.utils.AdnNameLengthFilter;
import com.fenvoro.fenvoro.utils.GlideUtils;
import com.fenvoro.fenvoro.utils.ShowUtils;
import com.donkingliang.labels.LabelsView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsAdapter extends BaseQuickAdapter<WorklistBean, BaseViewHolder> {


    private Context context;

    public ParticipantsAdapter(Context context) {
        super(R.layout.participants_adapter_item, null);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, WorklistBean item, int indexPos) {
        // Registered on every bind because holders are reused. These four ids are the only child
        // clicks this adapter reports.
        helper.addOnClickListener(R.id.call_txt);
        helper.addOnClickListener(R.id.link_me);
        helper.addOnClickListener(R.id.trust_btn);
        helper.addOnClickListener(R.id.bg_lay);
        final ImageView show_img = helper.getView(R.id.show_img);
        final ImageView deposit_img = helper.getView(R.id.deposit_img);
        TextView trust_txt = helper.getView(R.id.trust_txt);
        LinearLayout trust_btn = helper.getView(R.id.trust_btn);
        final LinearLayout f_lay = helper.getView(R.id.f_lay);
        final RecyclerView recle_page = helper.getView(R.id.recle_page);
        TextView truename_txt = helper.getView(R.id.truename_txt);
        ImageView levelimg = helper.getView(R.id.levelimg);
        ImageView level_big_img = helper.getView(R.id.level_big_img);
        ImageView auther_img = helper.getView(R.id.auther_img);
        ImageView case_img = helper.getView(R.id.case_img);

        LinearLayout lable_lay = helper.getView(R.id.lable_lay);
        LabelsView labels = helper.getView(R.id.labels);
        RelativeLayout jump_lay = helper.getView(R.id.jump_lay);
        LinearLayout email_lay = helper.getView(R.id.email_lay);
        TextView email_txt = helper.getView(R.id.email_txt);

        TextView company_name = helper.getView(R.id.company_name);
        company_name.setText(item.getName());

        TextView sucess_txt = helper.getView(R.id.sucess_txt);
        sucess_txt.setText(item.getCase_count() + "次");

        TextView des_txt = helper.getView(R.id.des_txt);
        des_txt.setText(item.getContent());
        TextView area_txt = helper.getView(R.id.area_txt);

        area_txt.setText(item.getArea());

        TextView call_txt = helper.getView(R.id.call_txt);


        call_txt.setText("联系他 " + item.getMobile());
        TextView year_txt = helper.getView(R.id.year_txt);
        sucess_txt = helper.getView(R.id.sucess_txt);
        TextView sellnum_txt = helper.getView(R.id.sellnum_txt);
        TextView action_txt = helper.getView(R.id.action_txt);

        String email = item.getEmail();
        // A null or empty email hides the whole row rather than showing a blank value.
        if (TextUtils.isEmpty(email)) {
            email_lay.setVisibility(View.GONE);
        } else {
            email_lay.setVisibility(View.VISIBLE);
            email_txt.setText(email);
        }

        // A case count above zero picks the filled case icon; zero or less picks the plain one.
        if (item.getCase_count() > 0) {
            case_img.setBackgroundResource(R.mipmap.case_icon);

        } else {
            case_img.setBackgroundResource(R.mipmap.case_nor_icon);
        }
        // The filter is set before the text, so TextView applies it to the name set next.
        truename_txt.setFilters(new InputFilter[]{new AdnNameLengthFilter(5, 10)});
        truename_txt.setText(item.getTruename());
        GlideUtils.diaplyUserPhoto(mContext, item.getLogo(), show_img);
        ShowUtils.showLevelImg(item.getLevel(), levelimg);
        ShowUtils.showLevelBigImg(item.getLevel(), level_big_img);
        ShowUtils.showAuthenSmallImg(item.getValidated(), auther_img);
        ShowUtils.showCoclorTxt(item.getCase_count() + "次", sucess_txt, "#FF410F", 1);
        ShowUtils.showCoclorTxt(item.getService_num() + "项目", sellnum_txt, "#FF410F", 2);


        //此人是否有企业店铺
        if (TextUtils.isEmpty(item.getStore_id())) {
            // Without a store id, the label row and the store row are both hidden, and the
            // follower count, store years and labels are not bound.
            lable_lay.setVisibility(View.GONE);
            jump_lay.setVisibility(View.GONE);
        } else {
            jump_lay.setVisibility(View.VISIBLE);
            ShowUtils.showCoclorTxt(item.getCollect() + "关注", action_txt, "#FF410F", 2);
            String year_num = item.getYear_num();
            // A store age of "0" hides the years tag. Any other value, null included, is shown
            // with the store-years suffix.
            if ("0".equals(year_num)) {
                year_txt.setVisibility(View.GONE);
            } else {
                year_txt.setVisibility(View.VISIBLE);
                ShowUtils.showCoclorTxt(year_num + "年店", year_txt, "#FE6D00", 2);
            }
            List<String> label = item.getLabel();
            // An empty label list hides the row. A non-empty list is shown with each label's
            // string unchanged.
            if (label.size() == 0) {
                lable_lay.setVisibility(View.GONE);
            } else {
                lable_lay.setVisibility(View.VISIBLE);
                labels.setLabels(label, new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String data) {
                        return data;
                    }
                });
            }

        }
        // Only a signed value of "1" shows the deposit badge.
        if ("1".equals(item.getSigned())) {
            deposit_img.setVisibility(View.VISIBLE);
        } else {
            deposit_img.setVisibility(View.GONE);
        }
        // A tg_btn outside 1, 2 and 3 changes neither text nor background, so the button keeps
        // what the holder showed before.
        String tg_btn = item.getTg_btn();
        //托管按钮：1查看进度，2资金托管，3资金托管（置灰）
        if ("1".equals(tg_btn)) {
            trust_txt.setText("查看进度");
            trust_btn.setBackgroundResource(R.drawable.shape_blue);
        } else if ("2".equals(tg_btn)) {
            trust_txt.setText("资金托管");
            trust_btn.setBackgroundResource(R.drawable.shape_blue);
        } else if ("3".equals(tg_btn)) {
            trust_txt.setText("资金托管");
            trust_btn.setBackgroundResource(R.drawable.shape_grey18);
        }
        final List<FileBean> fileList = item.getAttach();
        // A null or empty attachment list hides the section. Otherwise, a new layout manager and
        // HomePhotoAdapter are created and filled on each bind.
        if (fileList != null && fileList.size() > 0) {

            f_lay.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recle_page.setLayoutManager(manager);
            final HomePhotoAdapter infoPageAdapter = new HomePhotoAdapter(mContext);
            recle_page.setAdapter(infoPageAdapter);
            infoPageAdapter.setNewData(fileList);

            // A recycled card keeps the listener of its last bind under this tag: it is replaced,
            // so one tap opens one preview of this item's attachments.
            OnItemClickListener last = (OnItemClickListener) recle_page.getTag(R.id.recle_page);
            if (last != null) {
                recle_page.removeOnItemTouchListener(last);
            }
            OnItemClickListener listener = new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The image list is built at tap time from the fileList captured in this bind.
                    // The preview therefore holds this item's files in list order, and position
                    // indexes into that same order.
                    ArrayList<ImageItem> images = new ArrayList<>();
                    images.clear();
                    for (FileBean bean : fileList) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = bean.getFile_url();
                        images.add(imageItem);
                    }
                    // The three extras carry the image list, the tapped index and a flag, under
                    // the keys given here.
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    intent.putExtra("extra_image_items", images);
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    mContext.startActivity(intent);

                }
            };
            // The tag is stored along with adding the listener, so the next bind of this holder
            // can find and remove it.
            recle_page.setTag(R.id.recle_page, listener);
            recle_page.addOnItemTouchListener(listener);

        } else {
            f_lay.setVisibility(View.GONE);
        }


    }
}
