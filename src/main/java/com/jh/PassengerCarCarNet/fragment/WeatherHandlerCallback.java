/*
 * Applies location and weather results to the home fragment, and does nothing once its activity is
 * gone or finishing. Code 1 carries a city name, which is saved to AppPrefs every time but shown
 * and refreshed only when no manual pick has set requestingLocation. Code 200 carries a list of
 * ModelInfo. Four entries fill the weather texts and three icons, an empty list clears them and
 * shows a no-weather message, and any other size changes nothing.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.Logger;
import com.jh.PassengerCarCarNet.entity.ModelInfo;

class WeatherHandlerCallback implements Handler.Callback {

    final HomeFragment fragment;
    WeatherHandlerCallback(HomeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public boolean handleMessage(Message message) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return false;
        }
        switch (message.what) {
            case 1:
                //展示城市并保存定位
                String city = (String) message.obj;
                // Even when it is not shown, the located city is still saved below, so
                // CarInfoHandlerCallback's next load reads it from prefs through getLocation.
                if (!fragment.requestingLocation) {
                    fragment.setCityAndRefresh(city);
                }
                AppPrefs pref = new AppPrefs(fragment.getActivity());
                pref.setLocation(city);
                break;
            case 200:
                // obj must be a non-null ArrayList, because its size is read straight away.
                ArrayList<ModelInfo> modelInfos = (ArrayList<ModelInfo>) message.obj;
                // Entry 0 is never read; entries 1 to 3 feed both the texts and the icons.
                if (modelInfos.size() == 4) {
                    fragment.carNameText.setText(modelInfos.get(1).name);
                    fragment.titleText.setText(String.valueOf(modelInfos.get(1).sort));
                    fragment.weatherText.setText(modelInfos.get(2).description);
                    fragment.windText.setText(modelInfos.get(3).description);
                    // substring(5) drops the first five characters of code: a code of 8 characters
                    // shows its last 3, and a code shorter than 5 throws
                    // StringIndexOutOfBoundsException.
                    fragment.humidityText.setText(modelInfos.get(2).code.substring(5));
                    fragment.airText.setText(modelInfos.get(3).code.substring(5));

                    //绘制天气
                    Bitmap bitmap1 = CommonUtils.loadAssetBitmap(fragment.getActivity(), "weather/" + fragment.mapWeatherIcon(modelInfos.get(1).name));
                    Bitmap bitmap2 = CommonUtils.loadAssetBitmap(fragment.getActivity(), "weather/" + fragment.mapWeatherIcon(modelInfos.get(2).name));
                    Bitmap bitmap3 = CommonUtils.loadAssetBitmap(fragment.getActivity(), "weather/" + fragment.mapWeatherIcon(modelInfos.get(3).name));
                    if (bitmap1 != null) {
                        fragment.leftIcon.setImageBitmap(bitmap1);
                        fragment.leftIcon.setVisibility(View.VISIBLE);
                    }
                    if (bitmap2 != null) {
                        fragment.centerIcon.setImageBitmap(bitmap2);
                        fragment.centerIcon.setVisibility(View.VISIBLE);
                    }
                    if (bitmap3 != null) {
                        fragment.rightIcon.setImageBitmap(bitmap3);
                        fragment.rightIcon.setVisibility(View.VISIBLE);
                    }
                }else if (modelInfos.size() == 0) {
                    //region 无天气处理
                    Logger.debug("devuser", "无天气");
                    // The empty case hides all three icons. The four-entry case makes an icon
                    // visible again only when its bitmap loads.
                    fragment.carNameText.setText("无天气信息！");
                    fragment.leftIcon.setVisibility(View.INVISIBLE);
                    fragment.centerIcon.setVisibility(View.INVISIBLE);
                    fragment.rightIcon.setVisibility(View.INVISIBLE);
                    fragment.titleText.setText("");
                    fragment.weatherText.setText("");
                    fragment.windText.setText("");
                    fragment.humidityText.setText("");
                    fragment.airText.setText("");
                    fragment.temperatureText.setText("");
                }
                break;
        }
        return false;
    }
}
