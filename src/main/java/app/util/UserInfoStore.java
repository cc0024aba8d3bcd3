/*
 * Reads the mobile number and name from the "user_info" preferences, each defaulting to "" when
 * missing.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.PassengerCarCarNet.entity.CarCardInfo;

/**
 * 业务用户信息缓存类
 * 
 */
public class UserInfoStore {
	private SharedPreferences prefs;

	public UserInfoStore(Context context) {
		prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
	}
	//电话
	 public String getMobile() {
		 return prefs.getString("Mobile", "");
	}
	 //姓名用户名
	public String getName() {
		return prefs.getString("name", "");
	}

	// 获取用户类
	public CarCardInfo toUserEntity() {
		CarCardInfo entity = new CarCardInfo();
		// The stored mobile goes into the entity's name field and the stored name into its brand
		// field.
		entity.name = getMobile();
		entity.brand = getName();
		return entity;
	}

}
