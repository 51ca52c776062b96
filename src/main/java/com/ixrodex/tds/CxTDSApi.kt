/*
 * Wraps the visitor management service: it builds request bodies, calls the service interface and
 * keeps selected results in Paper storage. getCollectionPoints saves the first collection point's
 * code, or a fallback constant, and then calls getVisitorTypes. When that result is "succeeded",
 * getVisitorTypes calls getVisitReasons for the first visitor type, so one call to
 * getCollectionPoints refreshes all three stored values. The cache readers read those keys back,
 * and delete a key whose read throws. Paper.init runs before each Paper access in these methods.
 */
package com.ixrodex.tds

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.tds.model.HostVisitorResponse
import com.ixrodex.tds.model.StatusResponse
import com.ixrodex.tds.model.VisitReasonResponse
import com.ixrodex.tds.model.VisitTypeResponse
import com.ixrodex.tds.model.Visitor
import com.ixrodex.tds.model.VisitorDetailResponse
import com.ixrodex.utils.ext.optString
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melvetix.Infrastructure
import io.paperdb.Paper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import retrofit2.adapter.rxjava2.safeCall

/**
 * Paper keys for the JSON snapshots that getVisitorTypes and getVisitReasons write and the
 * matching cache readers decode.
 */
private const val TDSVisitorTypesCache = "TDSVisitorTypesCache"
private const val TDSVisitReasonsCache = "TDSVisitReasonsCache"

/**
 * Paper key under which getCollectionPoints saves the chosen collection point code.
 */
private const val TDSCollectionPointCode = "TDSCollectionPointCode"
// 默认收集点
private const val TDSCollectionDefaultPointCode = "9251c9d3-7604-46ff-ac01-dc4c06799952"
/**
 * Four-digit year, two-digit month and two-digit day joined by hyphens, used for the host-visitor
 * date window.
 */
private const val yyyy_MM_dd = "yyyy-MM-dd"
/**
 * Name of the response field that holds the array of collection points.
 */
private const val data = "data"
/**
 * Field read from the first collection point object, and from no other entry.
 */
private const val collectionPointCode = "collectionPointCode"

/**
 * 访客管理系统API
 **/
class CxTDSApi : BasicApi<CxTDSService>(CxTDSService::class.java) {

    /**
     * A single lazily created Gson, used both to serialize responses for the cache and to decode
     * them back.
     */
    val gson by lazy { Gson() }

    /**
     * @param firstName 访客名字
     * @param lastName 访客姓氏
     * @param email 访客电子邮件
     * @param arrivalDatetimeUTC 访客到达时间（UTC时间）
     * @param departureDatetimeUTC 访客离开时间（UTC时间）
     * @param comments 访客留言
     * @param visitorTypeCode 访客类型代码
     * @param collectionPointCode 访客收集点代码
     * @param sendEmail 是否发送电子邮件
     * @param reasonCode 访客原因代码
     * @param additionalVisitors 其他访客信息
     */
    suspend fun createInvite(
        firstName: String,
        lastName: String,
        email: String,
        arrivalDatetimeUTC: String,
        departureDatetimeUTC: String,
        comments: String,
        visitorTypeCode: String,
        collectionPointCode: String,
        sendEmail: Boolean,
        reasonCode: String,
        additionalVisitors: List<Visitor>,
    ): ApiResponse<JsonObject> = safeCall {
        // The main visitor's name and email go in at the top level and again as the first entry of
        // the visitors array.
        val body = JsonObject()
        body.addProperty("firstName", firstName)
        body.addProperty("lastName", lastName)
        body.addProperty("email", email)
        body.addProperty("arrivalDatetime", arrivalDatetimeUTC)
        body.addProperty("departureDatetime", departureDatetimeUTC)
        body.addProperty("comments", comments)
        body.addProperty("visitorTypeCode", visitorTypeCode)
        body.addProperty("collectionPointCode", collectionPointCode)// 收集点代码
        body.addProperty("sendEmail", sendEmail)
        body.addProperty("reasonCode", reasonCode)
        val visitors = JsonArray()
        val hostVisitor = JsonObject()
        // The host entry's name is the first and last name joined by a space, so "Ann" and "Lee"
        // give "Ann Lee".
        hostVisitor.addProperty("name", "$firstName $lastName")
        hostVisitor.addProperty("email", email)
        visitors.add(hostVisitor);
        // 添加其他访客，第一个为主访客
        for (additional in additionalVisitors) {
            val additionalVisitor = JsonObject()
            // component1 and component2 are positional, so the first two properties of Visitor
            // become name and email.
            additionalVisitor.addProperty("name", additional.component1())
            additionalVisitor.addProperty("email", additional.component2())
            visitors.add(additionalVisitor)
        }
        body.add("visitors", visitors)
        api.prebookVisitor(body)
    }

    /**
     * 获取主客访问信息
     */
    suspend fun getHostVisitor(): HostVisitorResponse? = safeCall {
        // The window runs from today to 30 days later, and both ends are sent as formatted date
        // strings.
        val now = LocalDate.now()
        val after30Days = now.plusDays(30)
        val formatter = DateTimeFormatter.ofPattern(yyyy_MM_dd)
        val startDay = now.format(formatter)
        val endDay = after30Days.format(formatter)
        val call = api.getHostVisitor(startDay, endDay)
        call.execute().body()
    }

    /**
     * 读取收集点数据
     */
    suspend fun getCollectionPoints() = safeCall {
        val response = api.getCollectionPoints().execute().body()
        // Null when the body is absent or has no data field.
        val collectionPoints = response?.takeIf { it.has(data) }?.getAsJsonArray(data)
        // An empty or missing array falls back to the default code. The constant is still the
        // lookup key here, because a local is not in scope inside its own initializer.
        val collectionPointCode = collectionPoints?.firstOrNull()?.asJsonObject
            ?.optString(collectionPointCode) ?: TDSCollectionDefaultPointCode
        Paper.init(Infrastructure.application)
        Paper.book().write(TDSCollectionPointCode, collectionPointCode)
        // The returned value is not used; the caller gets the raw collection point array.
        getVisitorTypes(collectionPointCode)
        collectionPoints
    }

    /**
     * 获取支持的访客类型
     */
    suspend fun getVisitorTypes(collectionPointCode: String) = safeCall {
        val body = api.getVisitorTypes(collectionPointCode).execute().body()
        // Reasons are fetched only when the result is "succeeded" and the first visitor type has a
        // non-null code.
        if (body?.result == "succeeded") {
            val data = body.data.firstOrNull()
            if (null != data?.visitorTypeCode)
                getVisitReasons(data.visitorTypeCode)
        }
        // The whole response, including its result field, is stored for getVisitorTypesCache.
        val json = gson.toJson(body)
        Paper.init(Infrastructure.application)
        if (json != null) {
            Paper.book().write(TDSVisitorTypesCache, json)
        } else {
            Paper.book().delete(TDSVisitorTypesCache)
        }
        body
    }

    /**
     * 获取支持的访客原因
     */
    suspend fun getVisitReasons(visitorTypeCode: String) = safeCall {
        // Reasons are cached whatever their result field says, unlike visitor types, where the
        // result decides whether the follow-up call runs.
        val body = api.getVisitReasons(visitorTypeCode).execute().body()
        val json = gson.toJson(body)
        Paper.init(Infrastructure.application)
        if (json != null) {
            Paper.book().write(TDSVisitReasonsCache, json)
        } else {
            Paper.book().delete(TDSVisitReasonsCache)
        }
        body
    }

    /**
     * 获取邀请访问客信息
     * @param bookingReference 预约访客返回的预约引用码
     */
    suspend fun getVisitor(bookingReference: Int) = safeCall {
        // Returns only the response body, without status or headers.
        api.getVisitor(bookingReference).execute().body()
    }

    /**
     * 取消预约邀请访客信息
     * @param bookingReference 预约访客返回的预约引用码
     */
    suspend fun cancelVisit(bookingReference: Int) = safeCall {
        api.cancelVisit(bookingReference).execute().body()
    }

    /**
     * 读取收集点数据缓存
     */
    fun getCollectionPointsCache(): String {
        // A read that throws deletes the stored key, so the next read starts clean. A missing
        // value or a failed read yields an empty string.
        val code: String? = try {
            Paper.init(Infrastructure.application)
            Paper.book().read(TDSCollectionPointCode)
        } catch (e: Exception) {
            Paper.book().delete(TDSCollectionPointCode)
            null
        }
        return code ?: ""
    }

    /**
     * 读取访客类型缓存
     * @return VisitTypeResponse?
     */
    fun getVisitorTypesCache(): VisitTypeResponse? {
        // Recovers from a failed read in the same way, then Gson decodes the stored JSON into
        // VisitTypeResponse.
        val json: String? = try {
            Paper.init(Infrastructure.application)
            Paper.book().read(TDSVisitorTypesCache)
        } catch (e: Exception) {
            Paper.book().delete(TDSVisitorTypesCache)
            null
        }
        return gson.fromJson(json, VisitTypeResponse::class.java)
    }

    /**
     * 读取访客原因缓存
     * @return VisitReasonResponse?
     */
    fun getVisitReasonsCache(): VisitReasonResponse? {
        // Same read-and-recover pattern, decoding into VisitReasonResponse.
        val json: String? = try {
            Paper.init(Infrastructure.application)
            Paper.book().read(TDSVisitReasonsCache)
        } catch (e: Exception) {
            Paper.book().delete(TDSVisitReasonsCache)
            null
        }
        return gson.fromJson(json, VisitReasonResponse::class.java)
    }

}
