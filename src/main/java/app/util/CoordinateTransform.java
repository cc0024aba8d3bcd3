/*
 * Shifts latitude/longitude pairs by a position-dependent offset computed from trigonometric
 * series. calcOffset adds the offset, but leaves points outside the box in isOutOfChina unchanged.
 * toWgs84 computes that offset once at the given point and subtracts it, returning {lat, lon}.
 */
package app.util;

import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class CoordinateTransform {
	static double PI = 3.14159265358979324;
	static double a = 6378245.0;
	static double ee = 0.00669342162296594323;
	//判断是否在国内，不在国内则不做偏移
	private static boolean isOutOfChina(double lat,double lon){
		if(lon < 72.004 || lon > 137.8347){
			return true;
		}

		if(lat < 0.8293 || lat > 55.8271){
			return true;
		}

		return false;
	}
	//计算偏移值
	private static double[] calcOffset(double lat, double lon) {
		double dLat, dLon, radLat, magic, sqrtMagic;
		double[] result = new double[2];
		if( isOutOfChina(lat,lon) )
		{
			result[0] = lat;
			result[1] = lon;
		}
		else
		{
			// Both series take coordinates relative to longitude 105 and latitude 35, so x is the
			// longitude part and y the latitude part.
			dLat = transformLat(lon - 105.0, lat - 35.0);
			dLon = transformLng(lon - 105.0, lat - 35.0);
			radLat = lat / 180.0 * PI;
			magic = sin(radLat);
			magic = 1 - ee * magic * magic;
			sqrtMagic = sqrt(magic);
			// Converts the series values into degree offsets, using the constants a and ee
			// together with the sine of the latitude.
			dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * PI);
			dLon = (dLon * 180.0) / (a / sqrtMagic * cos(radLat) * PI);
			result[0] = lat + dLat;
			result[1] = lon + dLon;
		}
		return result;
	}

	public static double[] toWgs84(double pLat, double pLon){
		double[] offset = calcOffset( pLat,  pLon );
		Double rlat = Double.valueOf( offset[0] );
		Double rlon = Double.valueOf( offset[1] );
		// The inverse is a single step: the offset found at the input point stands in for the
		// offset at the unknown result. For latitude 10, longitude 50, calcOffset returns the
		// point unchanged, both diffs are 0 and the input comes back.
		double diffLat = rlat - pLat;
		double diffLon = rlon - pLon;
		double nLat = pLat-diffLat;
		double nLon = pLon-diffLon;
		double[] result = new double[2];
		result[0] = nLat;
		result[1] = nLon;
		return result;
	}


	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x));
		ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
		ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0;
		ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}
	private static double transformLng(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x));
		ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0;
		ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0;
		ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0;
		return ret;
	}
}
