// Stand-in for ImagePicker (com.lzy.imagepicker): the base of its preview screens, a pager of
// full images under a top bar.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.R;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.SystemBarTintManager;

import java.util.ArrayList;

/**
 * Shows the ArrayList&lt;ImageItem&gt; passed under ImagePicker.EXTRA_IMAGE_ITEMS, starting at
 * EXTRA_SELECTED_IMAGE_POSITION, each drawn by ImagePicker's loader. A tap on an image calls
 * onImageSingleTap; the top bar's back button calls onBackPressed.
 */
public abstract class ImagePreviewBaseActivity extends Activity {

    protected ImagePicker imagePicker;
    protected ArrayList<ImageItem> mImageItems;
    protected int mCurrentPosition = 0;
    protected TextView mTitleCount;
    protected View topBar;
    protected ViewPager mViewPager;
    protected ImagePageAdapter mAdapter;
    protected SystemBarTintManager tintManager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ip_activity_image_preview);
        imagePicker = ImagePicker.getInstance();

        mCurrentPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        // EXTRA_FROM_ITEMS is ignored, so the list always comes from the intent. In the library,
        // when that flag is not set, the images come from the current folder held in its
        // in-process data holder.
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (mImageItems == null) {
            mImageItems = new ArrayList<>();
        }

        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintResource(R.color.ip_color_primary_dark);

        topBar = findViewById(R.id.ip_top_bar);
        mTitleCount = (TextView) findViewById(R.id.ip_tv_des);
        findViewById(R.id.ip_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mViewPager = (ViewPager) findViewById(R.id.ip_viewpager);
        mAdapter = new ImagePageAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentPosition, false);
        mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
    }

    /**
     * Called when the user taps the image on screen.
     */
    public abstract void onImageSingleTap();

    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void showToast(String toastText) {
        Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * One full-screen image per item of mImageItems; rebuilt whole when the list changes.
     */
    protected class ImagePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // This is a plain ImageView, so there is no pinch zoom. The library pages PhotoView
            // instances and calls onImageSingleTap from their photo-tap listener.
            ImageView imageView = new ImageView(ImagePreviewBaseActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageSingleTap();
                }
            });
            DisplayMetrics dm = getResources().getDisplayMetrics();
            imagePicker.getImageLoader().displayImagePreview(ImagePreviewBaseActivity.this,
                    mImageItems.get(position).path, imageView, dm.widthPixels, dm.heightPixels);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
