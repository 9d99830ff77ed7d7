/*
 * Declares the Retrofit endpoints for balance bills, login codes, cabinet goods and packages,
 * messages, stock orders, payment and machine settings. Each method returns an Observable of
 * HttpResult wrapping the typed data. Nothing is sent until the Observable is subscribed, which
 * HttpRequest.send does after applying RxHelper's thread transformer. Arguments become URL query
 * parameters through @Query or @QueryMap, form fields through @FieldMap (which Retrofit only
 * allows with @FormUrlEncoded), or a body through @Body serialized by the configured converter.
 * Paths that begin with a slash resolve from the host root and drop any path on the base URL,
 * while paths without one resolve relative to it.
 */
package com.zennedor.foodworkshopfranchisee.http

import com.zennedor.foodworkshopfranchisee.bean.BillBean
import com.zennedor.foodworkshopfranchisee.bean.CabinetBean
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.bean.CustomerServiceBean
import com.zennedor.foodworkshopfranchisee.bean.MsgBean
import com.zennedor.foodworkshopfranchisee.bean.MsgCodeBean
import com.zennedor.foodworkshopfranchisee.bean.ObjBean
import com.zennedor.foodworkshopfranchisee.bean.OrderBean
import com.zennedor.foodworkshopfranchisee.bean.OssKeyEntity
import com.zennedor.foodworkshopfranchisee.bean.PageBean
import com.zennedor.foodworkshopfranchisee.bean.RequestParam
import com.zennedor.foodworkshopfranchisee.bean.SysBean
import com.zennedor.foodworkshopfranchisee.bean.UserBean
import com.zennedor.library.http.HttpResult
import io.reactivex.rxjava3.core.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit generates the implementation of this interface at runtime. With the RxJava adapter each
 * Observable is cold, so every subscribe issues a fresh HTTP call and resubscribing repeats it.
 */
interface HttpService {
    /** ----------------------------  首页 start ----------------------- */

    /** 获取余额账单 */
    @GET("/franchisee/franchisee/home/findFlowLogList")
    fun getBillList(@QueryMap map: Map<String, String>): Observable<HttpResult<PageBean<BillBean>>>

    /**
     * The phone value is URL-encoded into the query, for example phone=123 gives ?phone=123. It is
     * a non-null String, so Kotlin rejects null at the call site. The server's timestamp comes
     * back as a plain String inside HttpResult.
     */
    @GET("/distribution/common/getTimestamp")
    fun getTimestamp(
        @Query("phone") phone: String
    ): Observable<HttpResult<String>>

    /**
     * Both key and type are required non-null query parameters, and Retrofit adds them in
     * declaration order as ?key=…&type=…. The reply is parsed into SysBean.
     */
    @GET("/distribution/common/getCode")
    fun getSysCode(
        @Query("key") key: String,
        @Query("type") type: String
    ): Observable<HttpResult<SysBean>>

    //发送验证码
    @GET("/distribution/common/getMsgCode")
    fun getCode(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<MsgCodeBean>>

    //登录
    @POST("/distribution/userApi/login")
    @FormUrlEncoded
    fun login(@FieldMap parms: HashMap<String, String>): Observable<HttpResult<UserBean>>

    //微信绑定
    @POST("app/userApi/bindWechatOpenId")
    @FormUrlEncoded
    fun bindWechatOpenId(@FieldMap parms: HashMap<String, String>): Observable<HttpResult<String>>

    /**
     * Takes no parameters and returns the object-storage settings parsed into OssKeyEntity.
     */
    @GET("/distribution/common/getOssInfo")
    fun getOss(): Observable<HttpResult<OssKeyEntity>>

    /**
     * Like bindWechatOpenId above, this path has no leading slash, so Retrofit appends it to the
     * base URL's own path rather than to the host root. Every entry in the map becomes a query
     * parameter, and the result is a paged list.
     */
    @GET("app/customerServiceApi/getCustomerServiceList")
    fun getCustomerServiceList(@QueryMap parms: HashMap<String, String>): Observable<HttpResult<PageBean<CustomerServiceBean>>>

    /**
     * Triggers the lock action through a GET with only cookMachineId. The data is typed Any?, so a
     * caller can read only the HttpResult wrapper and not a typed payload.
     */
    @GET("/distribution/common/openLock")
    fun openLock(@Query("cookMachineId") cookMachineId: String): Observable<HttpResult<Any?>>

    /*************  首页 end **************/

    /*************  柜子管理 start ***************/
    //设备情况列表
    @GET("/franchisee/franchisee/machine/findList")
    fun getCabinetList(@QueryMap map: Map<String, String>): Observable<HttpResult<PageBean<CabinetBean>>>

    //商品列表
    @GET("/franchisee/franchisee/machine/goodsList")
    fun getCommodityList(@QueryMap map: Map<String, String>): Observable<HttpResult<PageBean<CommodityBean>>>

    //货柜详情
    @GET("/franchisee/franchisee/machine/findLaneList")
    fun getCargoList(@Query("id") id: String,@Query("pageSize") pageSize: String): Observable<HttpResult<List<CommodityBean>>>


    //笼屉套餐列表
    @GET("/franchisee/franchisee/machine/findGoodsPackage")
    fun getMealList(@QueryMap map: Map<String, String>): Observable<HttpResult<PageBean<CommodityBean>>>

    //全部笼屉套餐列表
    @GET("/franchisee/franchisee/machine/findPackageList")
    fun getAllMealList(@Query("offset") offset: String,@Query("limit") limit: String): Observable<HttpResult<PageBean<CommodityBean>>>


    //单个设备详情
    @GET("/franchisee/franchisee/home/findMachineByFkId")
    fun getCabinetDetail(
        @Query("fkId") fkId: String
    ): Observable<HttpResult<CabinetBean>>

    //删除套餐
    @DELETE("/franchisee/franchisee/machine/delPackage")
    fun delMeal(
        @Query("id") id: String
    ): Observable<HttpResult<Any?>>

    //修改笼屉排序
    @POST("/franchisee/franchisee/machine/savePackageSort")
    fun changeMealSort(@Query("id") id: String,@Query("cookMachineId") cookMachineId: String,@Query("sort") sort: String): Observable<HttpResult<Any?>>

    //修改预警值
    @POST("/franchisee/franchisee/machine/saveWarningNum")
    fun changeWarning(@Query("cookMachineId") cookMachineId: String,@Query("id") id: String,@Query("warningNum") warningNum: String): Observable<HttpResult<Any?>>

    //下架商品
    @POST("/franchisee/franchisee/machine/goodsDown")
    fun commodityDown(@Query("cookMachineId") cookMachineId: String,@Query("id") id: String,@Query("img") img: String?,@Query("description") description: String?): Observable<HttpResult<Any?>>

    //恢复商品
    @POST("/franchisee/franchisee/machine/goodsUp")
    fun putCommodity(@Query("cookMachineId") cookMachineId: String,@Query("goodsId") goodsId: String,@Query("id") id: String): Observable<HttpResult<Any?>>

    //修改价格
    @POST("/franchisee/franchisee/machine/savePrice")
    fun changeCommodityPrice(@Query("cookMachineId") cookMachineId: String,@Query("goodsId") goodsId: String,@Query("id") id: String,@Query("updatePrice") updatePrice: String): Observable<HttpResult<Any?>>
    //修改套餐价格
    @POST("/franchisee/franchisee/machine/savePackagePrice")
    fun changeMealPrice(@Query("cookMachineId") cookMachineId: String,@Query("id") id: String,@Query("updatePrice") updatePrice: String): Observable<HttpResult<Any?>>


    //添加该套餐到购物车
    @POST("/franchisee/franchisee/machine/saveMachinePackage")
    fun saveMeal(@Query("cookMachineId") cookMachineId: String,@Query("goodsPackageId") goodsPackageId: String): Observable<HttpResult<Any?>>

    //添加商品进货单
    @POST("/franchisee/franchisee/machine/saveShoppingCar")
    fun addShopCar(
        @Body param: RequestParam
    ): Observable<HttpResult<Any?>>

    //商品详情
    @GET("/franchisee/franchisee/machine/goodsDetail")
    fun getCommodityDetail(@Query("cookMachineCargoLaneId") cookMachineCargoLaneId: String,@Query("cookMachineId") cookMachineId: String): Observable<HttpResult<CommodityBean>>

    //异常厨房详情
    @GET("/franchisee/franchisee/home/machineDetail")
    fun getKitchenExceptionDetail(@Query("fkId") fkId: String): Observable<HttpResult<CommodityBean>>

    //下架商品上报
    @POST("/franchisee/franchisee/machine/goodsDownProduct")
    fun saveCommodityDown(@QueryMap map: Map<String, String>): Observable<HttpResult<Any?>>
    /*************  柜子管理 end ***************/

    /*************  账号管理 start ***************/
    //个人信息
    @GET("/franchisee/franchisee/home/findDetail")
    fun getBusinessInfo(): Observable<HttpResult<UserBean>>

    //任务列表
    @GET("/franchisee/franchisee/machine/findDownList")
    fun getOrderDownList(
        @QueryMap map: Map<String, String>
    ): Observable<HttpResult<PageBean<OrderBean>>>

    //取消活动
    @POST("/franchisee/franchisee/machine/cancelAct")
    fun cancelActivity(@Query("cookMachineId") cookMachineId: String,@Query("id") id: String): Observable<HttpResult<Any?>>

    //设置活动
    @POST("/franchisee/franchisee/machine/saveAct")
    fun saveActivity(
        @QueryMap map: Map<String, String>
    ): Observable<HttpResult<Any?>>

    //任务详情
    @GET("/franchisee/franchisee/machine/findDownDetail")
    fun getOrderDownDetail(@Query("id") id: String): Observable<HttpResult<ObjBean>>

    //提现
    @POST("/admin/cook/pcHome/reflect")
    fun withdrawal(
        @QueryMap map: Map<String, String>
    ): Observable<HttpResult<Any?>>

    @POST("/franchisee/franchisee/home/readAllMsg")
    fun readMsg(@Query("id") id: String?): Observable<HttpResult<Any?>>

    /**
     * Paging is passed as strings, so offset "0" with limit "10" produces ?offset=0&limit=10. The
     * reply is a PageBean of MsgBean rather than a bare list.
     */
    @GET("/franchisee/franchisee/home/findMsgList")
    fun getMsgList(
        @Query("offset") offset: String,@Query("limit") limit: String
    ): Observable<HttpResult<PageBean<MsgBean>>>

    /**
     * Takes no arguments, so this POST carries neither a query string nor a body.
     */
    @POST("/franchisee/franchisee/home/del")
    fun deleteAccount(): Observable<HttpResult<Any?>>
    /*************  账号管理 end ***************/


    /*************  进货单  start  **************/
    @GET("/franchisee/franchisee/machine/findRecommendList")
    fun getRecomMealList(
        @Query("cookMachineId") cookMachineId: String
    ): Observable<HttpResult<List<CommodityBean>>>

    /**
     * Both cookMachineId and type are required. Unlike the PageBean endpoints, the data is a flat
     * List of CommodityBean with no paging fields.
     */
    @GET("/franchisee/franchisee/machine/shoppingCarList")
    fun getShopCarList(
        @Query("cookMachineId") cookMachineId: String, @Query("type") type: String
    ): Observable<HttpResult<List<CommodityBean>>>

    /**
     * Takes only cookMachineId and returns a flat List of CommodityBean from selectChooseGoods.
     */
    @GET("/franchisee/franchisee/machine/selectChooseGoods")
    fun getCommodityPurchaseList(
        @Query("cookMachineId") cookMachineId: String
    ): Observable<HttpResult<List<CommodityBean>>>

    /**
     * Has the same shape as getCommodityPurchaseList, but the path is selectChooseTableware, so it
     * returns that selection as a flat list.
     */
    @GET("/franchisee/franchisee/machine/selectChooseTableware")
    fun getTablewareyPurchaseList(
        @Query("cookMachineId") cookMachineId: String
    ): Observable<HttpResult<List<CommodityBean>>>


    /**
     * The caller picks every query key through the map, including any paging keys. The result is a
     * PageBean of OrderBean.
     */
    @GET("/franchisee/franchisee/machine/findManifestList")
    fun getStockOrderList(
        @QueryMap map: Map<String, String>
    ): Observable<HttpResult<PageBean<OrderBean>>>


    /**
     * Looks up a single manifest by id and returns the loosely typed ObjBean instead of OrderBean.
     */
    @GET("/franchisee/franchisee/machine/findManifestDetail")
    fun getOrderDetail(@Query("id") id: String): Observable<HttpResult<ObjBean>>

    /**
     * Takes no parameters, and the statistics data is parsed into UserBean, the same type that
     * getBusinessInfo uses.
     */
    @GET("/franchisee/franchisee/home/statistics")
    fun getHomeData(): Observable<HttpResult<UserBean>>

    /**
     * Takes no parameters, and the manifest count data is parsed into ObjBean.
     */
    @GET("/franchisee/franchisee/machine/findManifestNum")
    fun getOrderNum(): Observable<HttpResult<ObjBean>>
    /*************  进货单  end  **************/
    /*************  订单  start  **************/
    @FormUrlEncoded
    @POST("/franchisee/franchisee/machine/pay")
    fun orderPay(@FieldMap map: Map<String, String>): Observable<HttpResult<ObjBean>>
    /*************  订单  end  **************/

    @PUT("/franchisee/franchisee/machine/updateCookMachineDemisting")
    fun saveMachineInfo(
        @Query("id") id: String,
        @Query("demistingRunTimeLength") demistingRunTimeLength: String,
        @Query("demistingSpaceTimeLength") demistingSpaceTimeLength: String
    ): Observable<HttpResult<Any?>>

}
