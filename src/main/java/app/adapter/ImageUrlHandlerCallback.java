/*
 * Receives model-picture lookups for VehicleAdapter. When the first returned link names a known
 * model and carries a non-empty URL that differs from the current one, it stores that URL in the
 * matching adapter field and redraws the list.
 */
package app.adapter;

import android.os.Handler;
import android.os.Message;

import app.common.StringUtils;

import com.jh.PassengerCarCarNet.entity.LinkInfo;

class ImageUrlHandlerCallback implements Handler.Callback {
   final VehicleAdapter adapter;

   ImageUrlHandlerCallback(VehicleAdapter vehicleAdapter) {
      this.adapter = vehicleAdapter;
   }

   public boolean handleMessage(Message msg) {
      // Only code 200 carries results; any other code leaves the current URLs in place.
      if(msg.what == 200) {
         LinkInfo[] infos = (LinkInfo[])msg.obj;
         // Only infos[0] is examined and any further links are ignored; an empty array changes
         // nothing.
         if(infos.length > 0) {
            LinkInfo info = infos[0];
            // The equality test skips a redraw when the URL has not changed, for example when the
            // default already matches the server's value.
            if("M4".equals(info.getName()) && !StringUtils.isEmpty(info.getUrl()) && !this.adapter.m4ImageUrl.equals(info.getUrl())) {
               this.adapter.m4ImageUrl = info.getUrl();
               this.adapter.notifyDataSetChanged();
            }

            if("S3".equals(info.getName()) && !StringUtils.isEmpty(info.getUrl()) && !this.adapter.s3ImageUrl.equals(info.getUrl())) {
               this.adapter.s3ImageUrl = info.getUrl();
               this.adapter.notifyDataSetChanged();
            }

            if("S7".equals(info.getName()) && !StringUtils.isEmpty(info.getUrl()) && !this.adapter.s7ImageUrl.equals(info.getUrl())) {
               this.adapter.s7ImageUrl = info.getUrl();
               this.adapter.notifyDataSetChanged();
            }

            if("S2".equals(info.getName()) && !StringUtils.isEmpty(info.getUrl()) && !this.adapter.s2ImageUrl.equals(info.getUrl())) {
               this.adapter.s2ImageUrl = info.getUrl();
               this.adapter.notifyDataSetChanged();
            }

            // The M6 picture is shown for S6 cars.
            if("M6".equals(info.getName()) && !StringUtils.isEmpty(info.getUrl()) && !this.adapter.s6ImageUrl.equals(info.getUrl())) {
               this.adapter.s6ImageUrl = info.getUrl();
               this.adapter.notifyDataSetChanged();
            }
         }
      }

      // Returning false lets the Handler's own handleMessage run as well.
      return false;
   }
}
