/*
 * Opens the advertisement at one pager position in a VIEW intent. It reads the item's code from
 * the adapter's list at click time, so it always uses the list that setItems last stored.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.Logger;

import com.jh.PassengerCarCarNet.entity.ServiceInfo;

class AdvertisementClickListener implements View.OnClickListener {
   final AdvertisementPagerAdapter adapter;
   private final int position;

   AdvertisementClickListener(AdvertisementPagerAdapter advertisementPagerAdapter, int position) {
      this.adapter = advertisementPagerAdapter;
      this.position = position;
   }

   public void onClick(View view) {
      try {
         // The size check skips a click on a position the current list no longer has, for example
         // position 3 after the list shrank to two items.
         if(this.adapter.items.size() > this.position) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            String url = ((ServiceInfo)this.adapter.items.get(this.position)).code != null && (((ServiceInfo)this.adapter.items.get(this.position)).code.startsWith("http://") || ((ServiceInfo)this.adapter.items.get(this.position)).code.startsWith("https://"))?((ServiceInfo)this.adapter.items.get(this.position)).code:"http://" + ((ServiceInfo)this.adapter.items.get(this.position)).code;
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            this.adapter.context.startActivity(intent);
         }
      } catch (Exception e) {
         Logger.info("AdvertisementPagerAdapter", e.toString());
      }

   }
}
