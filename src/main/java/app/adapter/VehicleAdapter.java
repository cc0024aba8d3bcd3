/*
 * Lists the user's cars with plate, model, a model picture, the assigned service station and a
 * default-car radio button. Picture URLs start as fixed server paths and are replaced when the
 * model queries sent by the constructor answer through urlHandler. Stations load lazily per row:
 * getView starts one request per position, guarded by loadingFlags, and
 * ServingStationHandlerCallback stores the result in stations and redraws. The helper listeners
 * and callbacks read and write this adapter's package-level fields directly. switchHandler,
 * showDialog and dismissDialog tie the default-car request to its progress dialog.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.response.AppointRepairsStationResponseHandler;
import app.response.CarApi;
import app.response.GetCarPicResponseHandler;
import app.util.ApiUrls;
import app.util.AppPrefs;
import app.util.DialogFactory;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CarInfo;
import com.jh.PassengerCarCarNet.entity.ServingStation;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VehicleAdapter extends BaseAdapter {
   /**
    * Picture URLs per model, used by getView; ImageUrlHandlerCallback overwrites one when a lookup
    * returns a different URL.
    */
   String s3ImageUrl;
   String s7ImageUrl;
   String m4ImageUrl;
   String s2ImageUrl;
   String s6ImageUrl;
   /**
    * Parallel arrays indexed by list position: the loaded station, and whether its request is in
    * flight.
    */
   ServingStation[] stations;
   boolean[] loadingFlags;
   Context context;
   private ArrayList cars;
   /**
    * Car id of the default car. Each row's id is compared with it to check the radio button, and
    * DefaultCarClickListener changes it.
    */
   String selectedVin;
   private DialogFactory dialogFactory;
   AppPrefs requestHelper;
   /**
    * Receives the default-car result. It is created during field initialisation, so it runs on the
    * Looper of the thread that builds the adapter.
    */
   Handler switchHandler = new Handler(new ResultHandlerCallback(this));
   private Dialog progressDialog;
   AdapterView.OnItemClickListener itemClickListener;
   /**
    * Receives the picture lookups for the models queried in the constructor.
    */
   private Handler urlHandler = new Handler(new ImageUrlHandlerCallback(this));

   public VehicleAdapter(Context context, String selectedVin, ArrayList cars) {
      this.selectedVin = selectedVin;
      this.context = context;
      this.cars = cars;
      this.requestHelper = new AppPrefs(context);
      this.dialogFactory = new DialogFactory();
      // These are defaults until the model queries answer; S2 and S6 start as empty strings.
      this.s3ImageUrl = ApiUrls.baseHost + ":8090/filemanager/download/551db30f-7265-4563-920a-43643d857e62";
      this.s7ImageUrl = ApiUrls.baseHost + ":8090/filemanager/download/656e176b-2ba0-4a9b-9bbb-0ef9a125527d";
      this.m4ImageUrl = ApiUrls.baseHost + ":8090/filemanager/download/8470070a-46a7-44c9-b5e1-558fc3d479f2";
      this.s2ImageUrl = "";
      this.s6ImageUrl = "";
      // The five lookups answer asynchronously through urlHandler, in any order. Each answer
      // redraws the list only if it changes a URL.
      CarApi.getInstance().queryModel("S3", new GetCarPicResponseHandler(this.urlHandler));
      CarApi.getInstance().queryModel("M4", new GetCarPicResponseHandler(this.urlHandler));
      CarApi.getInstance().queryModel("S7", new GetCarPicResponseHandler(this.urlHandler));
      CarApi.getInstance().queryModel("S2", new GetCarPicResponseHandler(this.urlHandler));
      CarApi.getInstance().queryModel("M6", new GetCarPicResponseHandler(this.urlHandler));
      // Both arrays are sized to the list; with a null or empty list they stay null.
      if(cars != null && cars.size() != 0) {
         this.stations = new ServingStation[cars.size()];
         this.loadingFlags = new boolean[cars.size()];
      }

   }

   /**
    * Does nothing when there is no dialog. The reference is dropped after dismissal, so a repeated
    * call also does nothing.
    */
   final void dismissDialog() {
      if(this.progressDialog != null) {
         if(this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
         }

         this.progressDialog = null;
      }

   }

   /**
    * The user cannot close this dialog by tapping outside or pressing back; ResultHandlerCallback
    * closes it through dismissDialog.
    */
   void showDialog(String message) {
      this.progressDialog = this.dialogFactory.createMessageDialog(this.context, message);
      this.progressDialog.setCanceledOnTouchOutside(false);
      this.progressDialog.setCancelable(false);
      MisarelViewHelper.show(this.progressDialog);
   }

   public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
      this.itemClickListener = listener;
   }

   /**
    * Replaces the list and reallocates both arrays, which drops any loaded stations. It does not
    * redraw by itself, and an empty or null list keeps the previous arrays.
    */
   public void setCars(ArrayList cars) {
      this.cars = cars;
      if(cars != null && cars.size() != 0) {
         this.stations = new ServingStation[cars.size()];
         this.loadingFlags = new boolean[cars.size()];
      }

   }

   public int getCount() {
      return this.cars == null?0:this.cars.size();
   }

   public Object getItem(int position) {
      return this.cars == null?null:(CarInfo)this.cars.get(position);
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      CarListHolder holder;
      // A new row gets one DefaultCarClickListener, kept in its holder; later binds only change
      // that listener's car.
      if(convertView == null) {
         convertView = LayoutInflater.from(this.context).inflate(R.layout.layout_vehicle_manage_listview, (ViewGroup)null);
         holder = new CarListHolder(this);
         holder.nameView = (TextView)convertView.findViewById(R.id.car_name);
         holder.selectArea = convertView.findViewById(R.id.car_select_area);
         holder.modelView = (TextView)convertView.findViewById(R.id.car_model);
         holder.photoView = (ImageView)convertView.findViewById(R.id.car_photo);
         holder.stationView = (TextView)convertView.findViewById(R.id.car_station);
         holder.selectRadio = (RadioButton)convertView.findViewById(R.id.car_select_radio);
         holder.detailButton = (ImageView)convertView.findViewById(R.id.car_detail);
         holder.clickListener = new DefaultCarClickListener(this);
         holder.selectRadio.setOnClickListener(holder.clickListener);
         convertView.setTag(holder);
      } else {
         holder = (CarListHolder)convertView.getTag();
      }

      CarInfo info = (CarInfo)this.cars.get(position);
      // Listeners that depend on the position are rebuilt on every bind, because a recycled row
      // may show a different position.
      holder.detailButton.setOnClickListener(new ItemClickListener(this, position));
      holder.clickListener.car = info;
      holder.nameView.setText(info.getPlateNumber());
      holder.modelView.setText("瑞风 " + info.getDemio());
      // selectedVin must be non-null here, since equals is called on it.
      if(this.selectedVin.equals(info.getCarId())) {
         holder.selectRadio.setChecked(true);
      } else {
         holder.selectRadio.setChecked(false);
      }

      DisplayImageOptions options = (new DisplayImageOptions.Builder()).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE_SAFE).build();
      // The first match wins, so a model containing both "S3" and "M4" shows the S3 picture; a
      // model matching none clears the photo view.
      if(info.getDemio().contains("S3")) {
         ImageLoader.getInstance().displayImage(this.s3ImageUrl, holder.photoView, options);
      } else if(info.getDemio().contains("M4")) {
         ImageLoader.getInstance().displayImage(this.m4ImageUrl, holder.photoView, options);
      } else if(info.getDemio().contains("S7")) {
         ImageLoader.getInstance().displayImage(this.s7ImageUrl, holder.photoView, options);
      } else if(info.getDemio().contains("S2")) {
         ImageLoader.getInstance().displayImage(this.s2ImageUrl, holder.photoView, options);
      } else if(info.getDemio().contains("S6")) {
         ImageLoader.getInstance().displayImage(this.s6ImageUrl, holder.photoView, options);
      } else {
         // Cancelling first stops a load still running for the row's previous car from filling the
         // cleared view.
         ImageLoader.getInstance().cancelDisplayTask(holder.photoView);
         holder.photoView.setImageDrawable(null);
      }

      // Each station is requested once per position; the callback fills it in and refreshes the list.
      if(this.stations[position] == null) {
         holder.stationView.setText("");
         if(!this.loadingFlags[position]) {
            this.loadingFlags[position] = true;
            CarApi.getInstance().getHelpContent(info.getRepairStationId(), new AppointRepairsStationResponseHandler(new Handler(new ServingStationHandlerCallback(this, position))));
         }
      } else {
         holder.stationView.setText(this.stations[position].getStationName());
      }

      // This listener captures the car and position of the current bind, so a recycled row opens
      // the right car's stations.
      holder.selectArea.setOnClickListener(new ServingStationClickListener(this, info, position));
      return convertView;
   }
}
