// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Shows pictures full screen, one a page, with "n/total" at the top. Each picture is its
 * compressed copy if it has one, else its path (a file or an address). A tap closes the screen.
 */
public class PictureExternalPreviewActivity extends Activity {

    static final String EXTRA_POSITION = "position";
    static final String EXTRA_MEDIAS = "previewSelectList";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<LocalMedia> medias = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_MEDIAS);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        title.setPadding(padding, padding, padding, padding);
        root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            // This stub shows each picture in a plain ImageView with no pinch zoom, whereas
            // PictureSelector 2.x shows it in a zoomable PhotoView.
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(PictureExternalPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                LocalMedia media = medias.get(position);
                // This stub takes the compressed copy whenever getCompressPath is not null and
                // never shows a cropped copy, whereas PictureSelector 2.x chooses by the media's
                // isCompressed and isCut flags and can show getCutPath.
                String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
                Glide.with(PictureExternalPreviewActivity.this).load(path).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText((position + 1) + "/" + medias.size());
            }
        });
        pager.setCurrentItem(position);
        title.setText((position + 1) + "/" + medias.size());
        setContentView(root);
    }
}
