/*
 * Feeds an image pager that scrolls without end. setItems inflates one view per ServiceInfo,
 * starts loading its image and attaches a click listener. instantiateItem then hands out those
 * same views by position modulo their count. notifyDataSetChanged arms a counter so that
 * getItemPosition makes the pager rebuild its pages after new items arrive.
 * AdvertisementClickListener reads items and context directly from this adapter.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AdvertisementPagerAdapter extends PagerAdapter {
   /**
    * Shared display settings: the same placeholder shows while loading, for an empty URI and on
    * failure, and images are cached in memory and on disk.
    */
   private DisplayImageOptions imageOptions;
   Context context;
   private List views;
   /**
    * Number of getItemPosition calls that must still answer POSITION_NONE; notifyDataSetChanged
    * sets it.
    */
   private int refreshCount = 0;
   List items;

   public AdvertisementPagerAdapter(Context context) {
      this.context = context;
      this.imageOptions = (new DisplayImageOptions.Builder()).showImageOnLoading(R.drawable.no_img).showImageForEmptyUri(R.drawable.no_img).showImageOnFail(R.drawable.no_img).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.NONE_SAFE).bitmapConfig(Bitmap.Config.RGB_565).build();
   }

   // After a data change every page reports POSITION_NONE so the pager rebuilds it.
   @Override
   public int getItemPosition(Object object) {
      // -2 is PagerAdapter.POSITION_NONE. The counter starts at getCount(), which is
      // Integer.MAX_VALUE, and drops by one on each call.
      int ret;
      if(this.refreshCount > 0) {
         --this.refreshCount;
         ret = -2;
      } else {
         ret = super.getItemPosition(object);
      }

      return ret;
   }

   /**
    * A huge count lets the user swipe in either direction with no practical end; instantiateItem
    * maps each position back onto the real views.
    */
   @Override
   public int getCount() {
      return Integer.MAX_VALUE;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }

   // Pages repeat endlessly over the loaded views.
   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      View view = null;
      if(this.views != null && this.views.size() > 0) {
         // Example: with 5 views, position 12 maps to view 2. The correction for a negative index
         // keeps it in range if a position below zero ever arrives.
         int index = position % this.views.size();
         if(index < 0) {
            index += this.views.size();
         }

         view = (View)this.views.get(index);
         // One View object serves many positions, such as 2, 7 and 12 when there are 5 views. A
         // view cannot have two parents, so it is detached from its previous parent before being
         // added here.
         ViewParent vp = view.getParent();
         if(vp != null) {
            ViewGroup parent = (ViewGroup)vp;
            parent.removeView(view);
         }

         container.addView(view);
      }

      // When no views are loaded, this returns null and adds nothing.
      return view;
   }

   /**
    * Pages are not removed here; instead, instantiateItem detaches a reused view from its old
    * container.
    */
   @Override
   public void destroyItem(View container, int position, Object object) {
   }

   /**
    * Replaces the items and builds one view per item. A null list leaves no views, so the pager
    * shows nothing. The listener index i ties each image to items.get(i).
    */
   public void setItems(List items) {
      this.items = items;
      if(this.views == null) {
         this.views = new ArrayList();
      } else {
         this.views.clear();
      }

      if(this.items != null) {
         for(int i = 0; i < items.size(); ++i) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.layout_advertise, (ViewGroup)null);
            ImageView iv = (ImageView)view.findViewById(R.id.advertise_image);
            iv.setOnClickListener(new AdvertisementClickListener(this, i));
            if(this.items != null && this.items.size() > 0) {
               String imageUrl = ((ServiceInfo)this.items.get(i)).url;
               ImageLoader.getInstance().displayImage(imageUrl, iv, this.imageOptions);
            }

            this.views.add(view);
         }
      }

      this.notifyDataSetChanged();
   }

   @Override
   public void notifyDataSetChanged() {
      // The counter is armed before the base call, because the base call makes the pager ask
      // getItemPosition about each page.
      this.refreshCount = this.getCount();
      super.notifyDataSetChanged();
   }
}
