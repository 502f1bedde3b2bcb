package com.pelvavik.im.teacha.tools.resultbean.beans;

import com.pelvavik.im.teacha.tools.resultbean.ResponseInfoBean;

/**
 * Red packet state answer (parsed by fastjson): {"code":1,"data":{"status":0}}, 0 = still open.
 */
public class RedPackStatusBean extends ResponseInfoBean {
}
