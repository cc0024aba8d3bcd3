package app.util;

/**
 * @note 定义输入回调接口
 * 
 */
public interface InputCallback {

	/**
	 * 输入回调
	 * 
	 * param label
	 *            标签名称
	 */
	void onInput(String label);

}
