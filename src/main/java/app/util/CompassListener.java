/*
 * Tracks device heading from the orientation sensor and turns a map marker to follow it. start
 * registers this listener and stop unregisters it. Between those calls, onSensorChanged adds the
 * screen rotation to the sensor azimuth and normalizes the sum to -180..180. It applies the result
 * only when 100 ms have passed since the last applied change and the heading moved at least 3
 * degrees.
 */
package app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps2d.model.Marker;

/**
 * 获取方向传感器
 * 
 */
public class CompassListener implements SensorEventListener{
    /**
     * The last applied heading in degrees, starting at 0; each new reading is compared against it.
     */
    private float azimuth;//当前从正北沿角度纬线方向的方位
    private Context context ;
    private SensorManager sensorManager;
    private Sensor compassSensor;
    private Marker marker;
    /**
     * Set only when a change is applied, so readings dropped by the 3-degree test do not restart
     * the 100 ms wait.
     */
    private long lastUpdateTime = 0;
    private final int minIntervalMs = 100;

    public CompassListener(Context context) {
        super();
        this.context = context;
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);//获取系統sensor管理类的实例对象
        compassSensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_ORIENTATION);//根据传入的需要获取的传感器的信息的参数，我们这里传入相应参数实例方向传感器对象
    }

    /**
     * @param activity
     * @return
     */
    public static int getDisplayRotation(Context activity) {////获取旋转角度
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        int rotation = display.getRotation();
        switch (rotation) {
            case Surface.ROTATION_90: //横屏，方向向左，右边向下
                return 90;
            case Surface.ROTATION_180: //反向竖屏，底部向上，顶部向下
                return 180;
            case Surface.ROTATION_270: //横屏，方向向右，左边向下
                return -90;
            case Surface.ROTATION_0: //正常竖屏
                return 0;
            default:
                return 0;
        }
    }

    public void start() {//注册方向传感器监听事件
        sensorManager.registerListener(this,//因为implements，所以为this
                compassSensor, SensorManager.SENSOR_DELAY_NORMAL);//注册监听相应的传感器事件
    }
    public void setMarker(Marker marker){//后面设置坐标标记，为了高德地图旋转用
        this.marker=marker;
    }

    public void stop() {
        sensorManager.unregisterListener(this, compassSensor);//注销传感器监听事件
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {//传感器精度改变时调用

    }

    @Override
    public void onSensorChanged(SensorEvent event) {//当传感器的值改变的时候回调该方法
        long currentUpdateTime = System.currentTimeMillis();//当前系统时间
        long timeInterval = currentUpdateTime - lastUpdateTime;//和上次更新时间差，小于0.1秒，不刷新位置。
        if(timeInterval<minIntervalMs){
            return;
        }

        switch (event.sensor.getType()) {//根据传感器类型处理
            case Sensor.TYPE_ORIENTATION:
                // Java's % keeps the sign of the dividend. For example, 350 + 0 gives 350, which
                // becomes -10 below, while 30 + (-90) gives -60 and stays as it is.
                float azimuth = ( event.values[0]+getDisplayRotation(context) )% 360;//事件数组表示旋转的各个方向，我们得到x轴的方向，也就是北方
                if (azimuth > 180) {//注意我们得到的角度是负的但范围是180~360，我们给归一化到-180到180的标准
                    azimuth -= 360;
                }else if(azimuth<-180){
                    azimuth+=360;
                }

                float delta = Math.abs(azimuth-this.azimuth);
                // A NaN reading makes delta NaN, which fails this test and reaches the else
                // branch, where the heading is stored as 0.
                if(delta<3){
                    //delta to small;
                } else {
                    this.azimuth = Float.isNaN(azimuth) ? 0.0f : azimuth; //判断是否是非数字
                    if (marker != null) {
                        // The marker angle is 300 minus the heading; with no marker set, only the
                        // stored heading changes.
                        marker.setRotateAngle(300-this.azimuth);  //设置高德地图坐标标记的旋转角度
                    }
                    lastUpdateTime = System.currentTimeMillis();
                }
                break;
        }
    }
}
