/*
 * Shows a list of photo urls, read from the Intent, in a ViewPager with one ImageView per page,
 * loaded through Glide with the app's shared options. The index text is set once for the starting
 * page and then by the page listener on each change. getUrl turns stored entries into loadable
 * addresses. getCurrentUrl exposes the shown page to subclasses, which MyBGAPhotoPreviewActivity
 * uses to save it.
 */
package com.quaralor.yanlin.view;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.quaralor.yanlin.R;
import com.quaralor.yanlin.common.MyActivity;
import com.quaralor.yanlin.common.MyApplication;
import com.quaralor.yanlin.util.WebUrlUtils2;

import java.util.ArrayList;

/**
 * A full-screen viewer of photos (web urls, local files or server paths), one per page, starting
 * at the given one; the page number shows below and a tap on a photo closes the viewer.
 */
public class PhotoBrowseActivity extends MyActivity {

    /**
     * Package-visible so MyBGAPhotoPreviewActivity's IntentBuilder writes the same keys this class
     * reads.
     */
    static final String EXTRA_URLS = "urls";
    static final String EXTRA_INDEX = "index";

    private ViewPager mPager;
    private ArrayList<String> mUrls;

    /**
     * Opens the viewer at urls[index]. With a shared view the viewer grows out of that view.
     */
    public static void startWithElement(Activity activity, ArrayList<String> urls, int index, View shared) {
        Intent intent = new Intent(activity, PhotoBrowseActivity.class)
                .putStringArrayListExtra(EXTRA_URLS, urls)
                .putExtra(EXTRA_INDEX, index);
        if (shared != null) {
            // The scale-up animation starts from the shared view's own bounds, from 0,0 to its
            // width and height.
            activity.startActivity(intent, ActivityOptions.makeScaleUpAnimation(shared, 0, 0,
                    shared.getWidth(), shared.getHeight()).toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_browse;
    }

    @Override
    protected void initView() {
        mPager = findViewById(R.id.vp_photo_browse);
    }

    @Override
    protected void initData() {
        mUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing list becomes an empty one, so the adapter, getCurrentUrl and the index text
        // all see zero photos instead of null.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        final TextView indexView = findViewById(R.id.tv_photo_browse_index);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoBrowseActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(PhotoBrowseActivity.this).load(getUrl(position)).apply(MyApplication.getOptions()).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so the second of three pages shows "2/3".
                indexView.setText((position + 1) + "/" + mUrls.size());
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Out-of-range indexes fall back to the first page; for example, index 5 with three urls
        // opens page 1.
        if (index < 0 || index >= mUrls.size()) {
            index = 0;
        }
        mPager.setCurrentItem(index, false);
        // The text is set here because a jump without animation to the page already current, such
        // as index 0, fires no onPageSelected; an empty list shows no text.
        indexView.setText(mUrls.isEmpty() ? "" : (index + 1) + "/" + mUrls.size());
    }

    /** The photo on the given page; a bare server path gets the image host in front. */
    protected String getUrl(int position) {
        String url = mUrls.get(position);
        // "http" also covers https, and "/", content: and file: are local sources; anything else,
        // such as "up/a.jpg", becomes server_img_url + "up/a.jpg".
        if (url.startsWith("http") || url.startsWith("/") || url.startsWith("content:") || url.startsWith("file:")) {
            return url;
        }
        return WebUrlUtils2.server_img_url + url;
    }

    /** The photo shown now, or null when there is none. */
    protected String getCurrentUrl() {
        // Reads the pager's current page, so the result reflects swipes as well as the starting
        // index.
        return mUrls.isEmpty() ? null : getUrl(mPager.getCurrentItem());
    }
}
