/*
 * Wraps one ad config JSON object; each property reads its same-named key on each access through
 * the JSONObject.getValue delegate.
 */
package com.library.ad.remoteconfig

import android.text.TextUtils
import org.json.JSONObject

/**
 * 单条广告配置，属性值按属性名从json中读取
 */
class AdEntity(json: JSONObject) {
    val unitId: String by json
    val source: String by json
    val type: String by json
    val priority: Int by json
    val extra: String by json

    /** 有效性 */
    fun isValid() = !TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(source) && !TextUtils.isEmpty(type)

}
