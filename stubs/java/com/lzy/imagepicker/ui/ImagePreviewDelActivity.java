// Stand-in for ImagePicker (com.lzy.imagepicker): the preview of picked images in which the user
// can delete some.
package com.lzy.imagepicker.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.R;

/**
 * Leaving the screen, by back or the top bar, returns RESULT_CODE_BACK with the images that are
 * left as an ArrayList&lt;ImageItem&gt; under EXTRA_IMAGE_ITEMS.
 */
public class ImagePreviewDelActivity extends ImagePreviewBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View btnDel = findViewById(R.id.ip_btn_del);
        btnDel.setVisibility(View.VISIBLE);
        btnDel.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                updateTitle();
            }
        });
    }

    private void updateTitle() {
        mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ip_btn_del && !mImageItems.isEmpty()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.ip_prompt)
                    .setMessage(R.string.ip_delete_confirm)
                    .setNegativeButton(R.string.ip_cancel, null)
                    .setPositiveButton(R.string.ip_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteCurrent();
                        }
                    })
                    .show();
        }
    }

    /**
     * Removes the image on screen; with none left the screen closes and returns the empty list.
     */
    private void deleteCurrent() {
        mImageItems.remove(mCurrentPosition);
        if (mImageItems.isEmpty()) {
            onBackPressed();
            return;
        }
        if (mCurrentPosition >= mImageItems.size()) {
            mCurrentPosition = mImageItems.size() - 1;
        }
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mCurrentPosition, false);
        updateTitle();
    }

    @Override
    public void onImageSingleTap() {
        // Only the top bar is shown or hidden here. When the library hides the bar, it also makes
        // the status bar tint transparent and switches to full screen.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            topBar.setVisibility(View.GONE);
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            topBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems);
        setResult(ImagePicker.RESULT_CODE_BACK, intent);
        finish();
    }
}
