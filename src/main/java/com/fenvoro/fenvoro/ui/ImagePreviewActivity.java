/*
 * Image preview built on the image picker library's ImagePreviewBaseActivity, adding a save button
 * and a page counter. onCreate relabels the base's OK button as save, shows the current position
 * and total in the title and keeps mCurrentPosition in step with the ViewPager. Saving writes the
 * current image through SDFileHelper when write-storage permission is held, otherwise it requests
 * that permission with REQUEST_PERMISSION_STORAGE; the permission result repeats the save once
 * granted. Single taps toggle the top bar with an animation and a status-bar tint.
 */
package com.fenvoro.fenvoro.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.fenvoro.fenvoro.R;
import com.fenvoro.fenvoro.utils.SDFileHelper;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewBaseActivity;

public class ImagePreviewActivity extends ImagePreviewBaseActivity implements View.OnClickListener {

    public static final int REQUEST_PERMISSION_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Button btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        btnOk.setVisibility(View.VISIBLE);
        btnOk.setText("保存");

        // mCurrentPosition is zero-based, so the second of five images formats with 2 and 5.
        mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Stored so that both onClick and the permission callback save the page currently
                // in view.
                mCurrentPosition = position;
                mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // Without the permission nothing is saved on this click; the save happens in
            // onRequestPermissionsResult if it is granted.
            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ImageItem currentItem = mImageItems.get(mCurrentPosition);
                SDFileHelper fileHelper = new SDFileHelper(ImagePreviewActivity.this);
                fileHelper.savePicture(currentItem.path);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
            }
        }
    }

    @Override
    public void onImageSingleTap() {
        // The bar slides out when visible and slides back in otherwise, with the status-bar tint
        // switched to match.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            topBar.setVisibility(View.GONE);
            tintManager.setStatusBarTintResource(Color.TRANSPARENT);//通知栏所需颜色
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            topBar.setVisibility(View.VISIBLE);
            tintManager.setStatusBarTintResource(R.color.ip_color_primary_dark);//通知栏所需颜色
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            // An empty grantResults array, as when the request is cancelled, is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageItem currentItem = mImageItems.get(mCurrentPosition);
                SDFileHelper fileHelper = new SDFileHelper(ImagePreviewActivity.this);
                fileHelper.savePicture(currentItem.path);
            } else {
                showToast("权限被禁止，无法选择本地图片");
            }
        }
    }
}
