package app.update;

import com.qihoo.appstore.common.product.ApkUpdateInfo;

/**
 * Reason 1 is sent with success false when the query fails. Reason 2 is sent with success false
 * when handleQuery returned 2 and set out[0].
 */
public interface UpdateCallback {
    /**
     * 
     * @param success 检索结果是否成功
     * @param reason 原因
     *      1：查询失败；2：已由handleQuery自行处理
     * @param request 请求对象
     * @param update 更新信息
     */
    void onResult(boolean success, int reason, UpdateRequest request, ApkUpdateInfo update);
    
    /**
     * @param request 请求对象
     * @param out 返回2时，out[0]为true则回调onResult
     * @return 返回2时不进行默认的更新处理；其它：默认处理第一个更新信息
     */
    int handleQuery(UpdateRequest request, Boolean[] out);
}
