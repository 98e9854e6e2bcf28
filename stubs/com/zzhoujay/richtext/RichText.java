// Stand-in for RichText (com.zzhoujay.richtext), written from this app's calls.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows HTML in a TextView (through android.text.Html). Each &lt;img&gt; is loaded through Glide
 * and put in place when it arrives, sized as size(width, height) asks.
 */
public class RichText {

    /** As a size: as wide as the TextView's text area. */
    private static final int MATCH_PARENT = Integer.MAX_VALUE;
    /** As a size: follows from the other side and the image's proportions. */
    private static final int WRAP_CONTENT = Integer.MIN_VALUE;

    private final String source;
    private int width = MATCH_PARENT;
    private int height = WRAP_CONTENT;

    private RichText(String source) {
        this.source = source;
    }

    /**
     * Images are cached by Glide, which keeps its own disk cache, so there is nothing to set up.
     */
    public static void initCacheDir(Context context) {
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /**
     * The tag that groups loads so they can be cleared together. Each image load is tied to its
     * TextView's context through Glide, which releases it with that context.
     */
    public RichText bind(Object tag) {
        return this;
    }

    /**
     * Clears the loads bound to the tag. Glide releases them with their context, so no load is
     * kept per tag here.
     */
    public static void clear(Object tag) {
    }

    /**
     * Images are drawn without a border, as every caller asks (showBorder(false)).
     */
    public RichText showBorder(boolean showBorder) {
        return this;
    }

    /**
     * Size of the images in pixels; Integer.MAX_VALUE is the TextView's text width and
     * Integer.MIN_VALUE follows from the other side and the image's proportions.
     */
    public RichText size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RichText into(final TextView textView) {
        textView.setText(Html.fromHtml(source, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String url) {
                ImageHolder holder = new ImageHolder();
                load(url, holder, textView);
                return holder;
            }
        }, null));
        return this;
    }

    private void load(String url, final ImageHolder holder, final TextView textView) {
        Glide.with(textView.getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int w = width;
                int h = height;
                if (w == MATCH_PARENT) {
                    int textWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    w = textWidth > 0 ? textWidth : textView.getResources().getDisplayMetrics().widthPixels;
                }
                if (w == WRAP_CONTENT && h == WRAP_CONTENT) {
                    w = bitmap.getWidth();
                    h = bitmap.getHeight();
                } else if (h == WRAP_CONTENT) {
                    h = w * bitmap.getHeight() / bitmap.getWidth();
                } else if (w == WRAP_CONTENT) {
                    w = h * bitmap.getWidth() / bitmap.getHeight();
                }
                BitmapDrawable image = new BitmapDrawable(textView.getResources(), bitmap);
                image.setBounds(0, 0, w, h);
                holder.image = image;
                holder.setBounds(0, 0, w, h);
                // Setting the same text again lays the lines out anew around the image's size.
                textView.setText(textView.getText());
            }
        });
    }

    /**
     * Stands in the text for an image until it has loaded, then draws it.
     */
    private static class ImageHolder extends Drawable {
        private Drawable image;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (image != null) {
                image.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (image != null) {
                image.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
