/*
 * Pairs a store id with a remark's content, both public strings.
 */
package com.ralderix.duoroukeapp.beans.goodsmessage;

import com.ralderix.duoroukeapp.retrofit.BaseBean;

/**
 * Description:数据上传时储存备注信息
 */
public class RemarkBean extends BaseBean {
    public String store_id;
    public String content;
}
