/*
 * Holds the views of one photo list row; the adapter passed to the constructor is not used.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PhotoViewHolder {
   View itemView;
   ImageView imageView;
   TextView timeView;
   TextView subtitleView;
   TextView detailView;

   public PhotoViewHolder(PhotoListAdapter photoListAdapter) {
   }
}
