/*
 * Lists FileBean attachments as rows with an icon and a label. The icon is chosen from the file
 * URL, video or download, and the label is the file name or a numbered fallback.
 */
package com.fenvoro.fenvoro.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.bean.FileBean;

public class HomePhotoAdapter extends BaseQuickAdapter<FileBean,BaseViewHolder> {

    private Context context;

    public HomePhotoAdapter(Context context) {
        super(R.layout.home_photop_item,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item, int position) {
        TextView textView = helper.getView(R.id.content_txt);
        ImageView imageView = helper.getView(R.id.icon_img);
        String tempName = item.getName();
        String fileUrl = item.getFile_url();
        // "mp4" must appear after the first character: "files/a.mp4" gets the video icon, while a
        // URL without "mp4" gets the download icon.
        if (fileUrl.indexOf("mp4") > 0){
            imageView.setBackgroundResource(R.mipmap.video_icon);
        }else {
            imageView.setBackgroundResource(R.mipmap.home_down_icon);
        }
        // isEmpty treats null and "" alike; the fallback is "附件" plus the 1-based position, so the
        // third unnamed file reads "附件3".
        if (TextUtils.isEmpty(tempName)){
            textView.setText("附件"+(position+1));
        }else {
            textView.setText(tempName);
        }
    }
}
