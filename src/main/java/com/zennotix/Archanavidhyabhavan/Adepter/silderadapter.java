/*
 * Supplies a ViewPager with one centre-cropped ImageView per Datum. Picasso fills each image
 * asynchronously and shows the launcher icon until the picture arrives. The same ImageView is
 * added to the container and returned as the page's key, so isViewFromObject compares identity and
 * destroyItem removes that view.
 */
package com.zennotix.Archanavidhyabhavan.Adepter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zennotix.Archanavidhyabhavan.R;
import com.zennotix.Archanavidhyabhavan.Rest.Datum;

import java.util.ArrayList;

/**
 * One picture page per slider item.
 */
public class silderadapter extends PagerAdapter {

    Context context;
    ArrayList<Datum> items;

    public silderadapter(Context context, ArrayList<Datum> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The URL is getImagePath() followed directly by getImage(). A path ending in img/ with
        // image 2.png gives img/2.png, so the path must end with a slash.
        Picasso.get()
                .load(items.get(position).getImagePath() + items.get(position).getImage())
                .placeholder(R.mipmap.ic_launcher)
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
