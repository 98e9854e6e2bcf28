/*
 * Wraps a Retrofit service interface so that each public method sends one server request and
 * reports its result through a shared listener. Every request method first calls setMethod with a
 * key string and then passes the service's observable to doHttpDeal. The listener later receives
 * that key together with the response text, which is how callers tell responses apart. The
 * constructor wraps the caller's listener so that a successful response containing the
 * login-expired text also clears the stored token and sends the user to the login screen. The base
 * URL is chosen once when the class loads and is saved to shared preferences each time an instance
 * is built.
 */
package com.brivotix.nuanxindengpro.http;

import com.brivotix.nuanxindengpro.utils.SPUtils;
import com.brivotix.nuanxindengpro.utils.Utils;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.HttpManagerApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * @Describe:请求接口Api
 **/
public class Api extends HttpManagerApi {
    /**
     * Proxy for the service interface, built from the configured Retrofit instance as the last
     * step of the constructor. Every request method calls through it.
     */
    HttpPostService httpService;
    /*测试与正式地址的控制关键字*/
    private static final String STRING_API_ENV = "0";
    /* 正式地址 */
    public static String release_url = "http://app.example/";
    /* 测试地址 */
    public static String test_url = "http://203.0.113.10:10097/api/";


    /**
     * Evaluated once, when the class loads. If a JVM system property named app.base_url is set, it
     * wins; otherwise STRING_API_ENV decides, so with "0" this becomes release_url. Reassigning
     * release_url or test_url later does not change it. base_url is public and not final, and each
     * constructor call reads its current value.
     */
    public static String base_url = System.getProperty("app.base_url", STRING_API_ENV.equals("0") ? release_url : test_url);

    /**
     * @param onNextListener 接口回调
     * @param appCompatActivity
     */

    public Api(HttpOnNextListener onNextListener, final RxFragmentActivity appCompatActivity) {
        // The interceptor receives both the activity and this instance, and its OkHttp interceptor
        // is passed to init along with the base URL.
        MyInterceptor myInterceptor = new MyInterceptor(appCompatActivity, this);

        // The caller's listener is wrapped rather than passed in directly, so the session-expiry
        // check below runs on every successful response from any request made through this
        // instance.
        init(new HttpOnNextListener() {
                 @Override
                 public void onNext(String string, String method) {
                     // The caller's callback runs first, so the screen still receives the response
                     // even when it is the expired-login message. Clearing the token and
                     // redirecting happen only after it returns.
                     onNextListener.onNext(string, method);
                     // A plain substring test over the whole response text. Any successful
                     // response whose body contains this phrase starts the logout path, whatever
                     // endpoint produced it, including login itself.
                     if (string.contains("登录失效")){
                         // Once the token is cleared, the parameterless methods below, which read
                         // SPUtils.getAuthentication when called, send the emptied value until a
                         // new token is saved.
                         SPUtils.setParam("AUTHENTICATION", "");
                         // Opens the login flow from the current activity; the argument 1 is
                         // passed through unchanged.
                         Utils.goLogin(appCompatActivity,1);
                     }
                 }

                 @Override
                 public void onError(ApiException e, String method) {
                     // Errors are forwarded as they are. The login-expired text check applies only
                     // to onNext, so an expiry reported through onError does not clear the token
                     // here.
                     onNextListener.onError(e, method);
                 }
             }, appCompatActivity, base_url, myInterceptor.getInterceptor()

        );

        // Saves the base URL this instance uses under the key "Base_Url", so other code can read
        // it from preferences.
        SPUtils.setParam("Base_Url", base_url);
        // Turns off response caching for requests made through this instance.
        setCache(false);
        /*创建服务*/
        httpService = getRetrofit().create(HttpPostService.class);
    }

    //检查手机号是否注册
    public void isRegister(String mobile) {
        // Every request method follows this order: set the key, then start the call with
        // doHttpDeal. The listener receives that key as the method argument of onNext or onError,
        // here "isRegister".
        setMethod("isRegister");
        doHttpDeal(httpService.isRegister(mobile));
    }

    //获取短信验证码
    public void send_verification(HashMap<String, String> params) {
        setMethod("send_verification");
        doHttpDeal(httpService.send_verification(params));
    }

    //首次设置密码
    public void setPassword(HashMap<String, String> params) {
        setMethod("setPassword");
        doHttpDeal(httpService.setPassword(params));
    }

    //验证短信验证码是否正确
    public void check_verification(HashMap<String, String> params) {
        setMethod("check_verification");
        doHttpDeal(httpService.check_verification(params));
    }

    //注册接口
    public void register(HashMap<String, String> params) {
        setMethod("register");
        doHttpDeal(httpService.register(params));
    }

    //登录接口
    public void login(HashMap<String, String> params) {
        setMethod("login");
        doHttpDeal(httpService.login(params));
    }

    //第三方绑定手机号
    public void socialBindPhone(HashMap<String, String> params) {
        setMethod("socialBindPhone");
        doHttpDeal(httpService.socialBindPhone(params));
    }

    //第三方登录
    public void socialLogin(HashMap<String, String> params) {
        setMethod("socialLogin");
        doHttpDeal(httpService.socialLogin(params));
    }

    //首页banner
    public void get_banner(String authorization) {
        setMethod("get_banner");
        // Turns off the loading indicator for this request. myInfo, getUserInfo,
        // rewardOrderClassify, both lower address levels, updateState, the cart quantity changes,
        // myAssess and productSpecs do the same, and carList does so depending on its tag.
        setShowProgress(false);
        doHttpDeal(httpService.get_banner(authorization));
    }

    //医生个人信息
    public void myInfo(HashMap<String, String> params) {
        setMethod("myInfo");
        setShowProgress(false);
        doHttpDeal(httpService.myInfo(params));
    }

    //医生修改个人信息
    public void updateUserInfo(Map<String, String> params) {
        setMethod("updateUserInfo");
        doHttpDeal(httpService.updateUserInfo(params));
    }

    //重置登录密码
    public void resetPassword(Map<String, String> params) {
        setMethod("resetPassword");
        doHttpDeal(httpService.resetPassword(params));
    }

    //售后类型
    public void selectAfterType(Map<String, String> params) {
        setMethod("selectAfterType");
        doHttpDeal(httpService.selectAfterType(params));
    }

    //文件上传
    public void upload(MultipartBody part) {
        // The one-argument overload reports under the plain key "upload".
        setMethod("upload");
        doHttpDeal(httpService.upload(part));
    }
    //文件上传
    public void upload(MultipartBody part,String tag) {
        // Sends the same service request as the one-argument overload; only the key differs. For
        // example, the tag "head" gives "uploadhead", so a screen running several uploads can tell
        // their responses apart.
        setMethod("upload"+tag);
        doHttpDeal(httpService.upload(part));
    }

    //商品列表
    public void productList(Map<String, String> map) {
        setMethod("productList");
        doHttpDeal(httpService.productList(map));
    }

    //商品详情
    public void productDetail(Map<String, String> map) {
        setMethod("productDetail");
        doHttpDeal(httpService.productDetail(map));
    }

    //加入购物车
    public void addShopCar(Map<String, String> map) {
        setMethod("addShopCar");
        doHttpDeal(httpService.addShopCar(map));
    }

    //收藏商品
    public void addCollect(Map<String, String> map) {
        setMethod("addCollect");
        doHttpDeal(httpService.addCollect(map));
    }

    //商品规格
    public void get_specification(Map<String, String> map) {
        setMethod("get_specification");
        doHttpDeal(httpService.get_specification(map));
    }

    //商品三级分类
    public void classifyList() {
        setMethod("classifyList");
        // Parameterless methods like this one read the saved token from SPUtils themselves, so
        // they send whatever token is stored at call time.
        doHttpDeal(httpService.classifyList(SPUtils.getAuthentication()));
    }

    //商品品牌
    public void brandList(Map<String, String> map) {
        setMethod("brandList");
        doHttpDeal(httpService.brandList(map));
    }

    //商品搜索历史记录
    public void shoppHistorySearchWords() {
        setMethod("shoppHistorySearchWords");
        doHttpDeal(httpService.shoppHistorySearchWords(SPUtils.getAuthentication()));
    }

    //清空搜索历史记录
    public void cleanShoppHistorySearch() {
        setMethod("cleanShoppHistorySearch");
        doHttpDeal(httpService.cleanShoppHistorySearch(SPUtils.getAuthentication()));
    }

    //搜索商品
    public void searchProduct(Map<String, String> map) {
        setMethod("searchProduct");
        doHttpDeal(httpService.searchProduct(map));
    }

    //商品评论列表
    public void shoppCommentList(Map<String, String> map) {
        setMethod("shoppCommentList");
        doHttpDeal(httpService.shoppCommentList(map));
    }

    //商品订单支付
    public void doctorShopOrderPay(Map<String, String> map) {
        setMethod("doctorShopOrderPay");
        doHttpDeal(httpService.doctorShopOrderPay(map));
    }

    //立即购买
    public void addSingleOrder(Map<String, String> map) {
        setMethod("addSingleOrder");
        doHttpDeal(httpService.addSingleOrder(map));
    }

    //分享商品
    public void shopShare(Map<String, String> map) {
        setMethod("shopShare");
        doHttpDeal(httpService.shopShare(map));
    }

    //购物车列表
    public void carList(Map<String, String> map, String tag) {
        // The key is "carList" followed by the tag; for example, tag "3" gives "carList3".
        setMethod("carList" + tag);
        // Only tag "3" shows the loading indicator; every other tag, including an empty string,
        // hides it, since both branches set it. A null tag throws NullPointerException here,
        // before any request is made.
        if (tag.equals("3")) {
            setShowProgress(true);
        } else {
            setShowProgress(false);
        }
        doHttpDeal(httpService.carList(map));
    }

    //用户余额
    public void getBalance(String authentication) {
        // getBalance and selectBalance both take a token but report under different keys, so the
        // listener must match the key of the method actually called.
        setMethod("getBalance");
        doHttpDeal(httpService.getBalance(authentication));
    }

    //购物车购买
    public void addOrder(Map<String, String> map) {
        setMethod("addOrder");
        doHttpDeal(httpService.addOrder(map));
    }

    //清空购物车无效商品
    public void cleanInvalidProduct() {
        setMethod("cleanInvalidProduct");
        doHttpDeal(httpService.cleanInvalidProduct(SPUtils.getAuthentication()));
    }

    //删除购物车商品
    public void deleteShopCar(Map<String, String> map) {
        setMethod("deleteShopCar");
        doHttpDeal(httpService.deleteShopCar(map));
    }

    //开具处方
    public void addPrescribe(Map<String, String> map) {
        setMethod("addPrescribe");
        doHttpDeal(httpService.addPrescribe(map));
    }

    //医生详情
    public void doctorDetail(Map<String, String> map) {
        setMethod("doctorDetail");
        doHttpDeal(httpService.doctorDetail(map));
    }

    //已开具处方医生列表
    public void prescribeDoctorList(Map<String, String> map) {
        setMethod("prescribeDoctorList");
        doHttpDeal(httpService.prescribeDoctorList(map));
    }

    //患者收货地址列表
    public void addressList(String authentication) {
        // This overload and the Map overload of addressList both report under "addressList", so
        // the listener cannot tell from the key which one produced a response.
        setMethod("addressList");
        doHttpDeal(httpService.addressList(authentication));
    }

    //添加地址
    public void addAddress(Map<String, String> map) {
        setMethod("addAddress");
        doHttpDeal(httpService.addAddress(map));
    }

    //编辑地址
    public void editAddress(Map<String, String> map) {
        setMethod("editAddress");
        doHttpDeal(httpService.editAddress(map));
    }

    //删除地址
    public void deleteAddress(Map<String, String> map) {
        setMethod("deleteAddress");
        doHttpDeal(httpService.deleteAddress(map));
    }

    //修改手机号提交新手机号码
    public void updatePhone(Map<String, String> map) {
        setMethod("updatePhone");
        doHttpDeal(httpService.updatePhone(map));
    }

    //修改登录密码
    public void editLoginPwd(Map<String, String> map) {
        setMethod("editLoginPwd");
        doHttpDeal(httpService.editLoginPwd(map));
    }

    //第三方是否绑定
    public void isBind(Map<String, String> map) {
        setMethod("isBind");
        doHttpDeal(httpService.isBind(map));
    }

    //修改支付密码
    public void editPayPwd(Map<String, String> map) {
        setMethod("editPayPwd");
        doHttpDeal(httpService.editPayPwd(map));
    }

    //收货地址列表
    public void addressList(Map<String, String> map) {
        // Shares the key "addressList" with the String overload above.
        setMethod("addressList");
        doHttpDeal(httpService.addressList(map));
    }

    //平台意见
    public void addFeedback(Map<String, String> map) {
        setMethod("addFeedback");
        doHttpDeal(httpService.addFeedback(map));
    }

    //设置支付密码
    public void setPayPwd(Map<String, String> map) {
        setMethod("setPayPwd");
        doHttpDeal(httpService.setPayPwd(map));
    }

    //忘记支付密码提交新密码
    public void forgetPayPwd(Map<String, String> map) {
        setMethod("forgetPayPwd");
        doHttpDeal(httpService.forgetPayPwd(map));
    }

    //我的订单列表
    public void myOrderList(Map<String, String> map, String tag) {
        // The tag is appended to the key; for example, "1" gives "myOrderList1", so several order
        // lists can share one listener and still be told apart.
        setMethod("myOrderList" + tag);
        doHttpDeal(httpService.myOrderList(map));
    }

    //商品订单详情
    public void myOrderDetail(Map<String, String> map) {
        setMethod("myOrderDetail");
        doHttpDeal(httpService.myOrderDetail(map));
    }

    //取消商品订单
    public void cancleShopOrder(Map<String, String> map) {
        setMethod("cancleShopOrder");
        doHttpDeal(httpService.cancleShopOrder(map));
    }

    //删除商品订单
    public void deleteShopOrder(Map<String, String> map) {
        setMethod("deleteShopOrder");
        doHttpDeal(httpService.deleteShopOrder(map));
    }

    //确认收货
    public void receiveGood(Map<String, String> map) {
        setMethod("receiveGood");
        doHttpDeal(httpService.receiveGood(map));
    }

    //提醒发货
    public void remindGood(Map<String, String> map) {
        setMethod("remindGood");
        doHttpDeal(httpService.remindGood(map));
    }

    //用户余额
    public void selectBalance(String authentication) {
        setMethod("selectBalance");
        doHttpDeal(httpService.selectBalance(authentication));
    }

    //进入用户界面
    public void getUserInfo(Map<String, String> map) {
        setMethod("getUserInfo");
        setShowProgress(false);
        doHttpDeal(httpService.getUserInfo(map));
    }

    //余额明细
    public void balanceDetail(Map<String, String> map, String tag) {
        // Same tagging scheme: the key is "balanceDetail" followed by the tag.
        setMethod("balanceDetail" + tag);
        doHttpDeal(httpService.balanceDetail(map));
    }

    //我的收藏
    public void myCollet(Map<String, String> map) {
        setMethod("myCollet");
        doHttpDeal(httpService.myCollet(map));
    }

    //数字档案
    public void myFiles(Map<String, String> map) {
        setMethod("myFiles");
        doHttpDeal(httpService.myFiles(map));
    }

    //售后列表
    public void afterList(Map<String, String> map) {
        setMethod("afterList");
        doHttpDeal(httpService.afterList(map));
    }

    //我的评论
    public void myEvaluate(Map<String, String> map, String tag) {
        // The key is "myEvaluate" followed by the tag.
        setMethod("myEvaluate" + tag);
        doHttpDeal(httpService.myEvaluate(map));
    }

    //处方列表
    public void myPrescribeList(Map<String, String> map, int power) {
        // The int is concatenated as decimal text; for example, power 2 gives the key
        // "myPrescribeList2".
        setMethod("myPrescribeList" + power);
        doHttpDeal(httpService.myPrescribeList(map));
    }

    //数字档案编辑
    public void editMyFiles(Map<String, String> map) {
        setMethod("editMyFiles");
        doHttpDeal(httpService.editMyFiles(map));
    }

    //编辑预约时间
    public void editAppointmentTime(Map<String, String> map) {
        setMethod("editAppointmentTime");
        doHttpDeal(httpService.editAppointmentTime(map));
    }

    //添加证书
    public void addCertificate(Map<String, String> map) {
        setMethod("addCertificate");
        doHttpDeal(httpService.addCertificate(map));
    }

    //添加分诊服务
    public void addService(Map<String, String> map) {
        setMethod("addService");
        doHttpDeal(httpService.addService(map));
    }

    //所有分诊服务
    public void selectField() {
        setMethod("selectField");
        // Uses the stored token, the same as the other parameterless methods.
        doHttpDeal(httpService.selectField(SPUtils.getAuthentication()));
    }

    //我的服务
    public void myService(Map<String, String> map, int power) {
        // The key is "myService" followed by power; for example, 0 gives "myService0".
        setMethod("myService" + power);
        doHttpDeal(httpService.myService(map));
    }

    //删除没有下架的服务
    public void myServiceDelete(Map<String, String> map) {
        setMethod("myServiceDelete");
        doHttpDeal(httpService.myServiceDelete(map));
    }

    //下架服务
    public void myServiceDown(Map<String, String> map) {
        setMethod("myServiceDown");
        doHttpDeal(httpService.myServiceDown(map));
    }

    //编辑服务
    public void editService(Map<String, String> map) {
        setMethod("editService");
        doHttpDeal(httpService.editService(map));
    }

    //添加银行账号
    public void addBankCard(Map<String, String> map) {
        setMethod("addBankCard");
        doHttpDeal(httpService.addBankCard(map));
    }

    //查看已绑定的银行账号
    public void selectBankCard(String authorization) {
        setMethod("selectBankCard");
        doHttpDeal(httpService.selectBankCard(authorization));
    }

    //提取金额
    public void tackMoney(Map<String, String> map) {
        setMethod("tackMoney");
        doHttpDeal(httpService.tackMoney(map));
    }

    //我的佣金
    public void brokerage(Map<String, String> map) {
        setMethod("brokerage");
        doHttpDeal(httpService.brokerage(map));
    }

    //商品订单发货
    public void userSendOut(Map<String, String> map) {
        setMethod("userSendOut");
        doHttpDeal(httpService.userSendOut(map));
    }

    //填写物流信息
    public void writeLogistics(Map<String, String> map) {
        setMethod("writeLogistics");
        doHttpDeal(httpService.writeLogistics(map));
    }

    //订单物流
    public void logistics(Map<String, String> map) {
        setMethod("logistics");
        doHttpDeal(httpService.logistics(map));
    }

    //发表评论
    public void publishEvaluate(Map<String, String> map) {
        setMethod("publishEvaluate");
        doHttpDeal(httpService.publishEvaluate(map));
    }

    //问诊订单评价列表
    public void orderEvaluate(Map<String, String> map) {
        setMethod("orderEvaluate");
        doHttpDeal(httpService.orderEvaluate(map));
    }

    //问诊订单评价详情
    public void viewEvaluate(Map<String, String> map) {
        setMethod("viewEvaluate");
        doHttpDeal(httpService.viewEvaluate(map));
    }

    //获取默认地址
    public void defaultAddress(String authentication) {
        setMethod("defaultAddress");
        doHttpDeal(httpService.defaultAddress(authentication));
    }

    //悬赏问诊三级分类
    public void rewardOrderClassify() {
        setMethod("rewardOrderClassify");
        setShowProgress(false);
        doHttpDeal(httpService.rewardOrderClassify(SPUtils.getAuthentication()));
    }

    //查看抢单
    public void robOrder(Map<String, String> map) {
        setMethod("robOrder");
        doHttpDeal(httpService.robOrder(map));
    }

    //首页悬赏列表
    public void homeRewardOrderList(Map<String, String> map) {
        setMethod("homeRewardOrderList");
        doHttpDeal(httpService.homeRewardOrderList(map));
    }


    //悬赏问诊列表
    public void rewardOrderList(Map<String, String> map, int power) {
        // The key is "rewardOrderList" followed by power; for example, 1 gives "rewardOrderList1".
        setMethod("rewardOrderList" + power);
        doHttpDeal(httpService.rewardOrderList(map));
    }

    //悬赏问诊详情
    public void rewardOrderDetail(Map<String, String> map) {
        setMethod("rewardOrderDetail");
        doHttpDeal(httpService.rewardOrderDetail(map));
    }

    //预约问诊列表
    public void appointmentOrderList(Map<String, String> map, int power) {
        // The key is "appointmentOrderList" followed by power, formed the same way.
        setMethod("appointmentOrderList" + power);
        doHttpDeal(httpService.appointmentOrderList(map));
    }

    //医生的患者
    public void doctorPatientList(Map<String, String> map) {
        setMethod("doctorPatientList");
        doHttpDeal(httpService.doctorPatientList(map));
    }

    //预约问诊详情
    public void AppointmentOrderDetail(Map<String, String> map) {
        // The key starts with a capital A, as "AppointmentOrderDetail", and listeners must compare
        // against it exactly.
        setMethod("AppointmentOrderDetail");
        doHttpDeal(httpService.AppointmentOrderDetail(map));
    }
    //取消预约和悬赏问诊
    public void cancleOrder(Map<String, String> map) {
        setMethod("cancleOrder");
        doHttpDeal(httpService.cancleOrder(map));
    }

    //处方详情图
    public void prescribeDetail(Map<String, String> map) {
        setMethod("prescribeDetail");
        doHttpDeal(httpService.prescribeDetail(map));
    }

    //首页数据
    public void homeData() {
        setMethod("homeData");
        doHttpDeal(httpService.homeData(SPUtils.getAuthentication()));
    }

    //申请转单
    public void changeOrder(Map<String, String> map) {
        setMethod("changeOrder");
        doHttpDeal(httpService.changeOrder(map));
    }

    //完成问诊
    public void completeInquiry(Map<String, String> map) {
        setMethod("completeInquiry");
        doHttpDeal(httpService.completeInquiry(map));
    }

    //确认接收问诊
    public void confirmOrder(Map<String, String> map) {
        setMethod("confirmOrder");
        doHttpDeal(httpService.confirmOrder(map));
    }

    //悬赏问诊申请转单
    public void changeRewrdOrder(Map<String, String> map) {
        setMethod("changeRewrdOrder");
        doHttpDeal(httpService.changeRewrdOrder(map));
    }

    //悬赏问诊完成问诊
    public void completeReward(Map<String, String> map) {
        setMethod("completeReward");
        doHttpDeal(httpService.completeReward(map));
    }

    //悬赏问诊问诊室聊天
    public void letter(Map<String, String> map) {
        setMethod("letter");
        doHttpDeal(httpService.letter(map));
    }

    //开具处方核对信息
    public void prescribeCheck(Map<String, String> map) {
        setMethod("prescribeCheck");
        doHttpDeal(httpService.prescribeCheck(map));
    }

    //历史聊天
    public void consultHistoryDetail(Map<String, String> map) {
        setMethod("consultHistoryDetail");
        doHttpDeal(httpService.consultHistoryDetail(map));
    }

    //售后详情
    public void afterDetail(Map<String, String> map) {
        setMethod("afterDetail");
        doHttpDeal(httpService.afterDetail(map));
    }

    //同意撤销售后
    public void agreeCancelAfter(Map<String, String> map) {
        setMethod("agreeCancelAfter");
        doHttpDeal(httpService.agreeCancelAfter(map));
    }

    //取消售后
    public void cancelAfter(Map<String, String> map) {
        setMethod("cancelAfter");
        doHttpDeal(httpService.cancelAfter(map));
    }

    //售后订单商品列表
    public void orderProductList(Map<String, String> map) {
        setMethod("orderProductList");
        doHttpDeal(httpService.orderProductList(map));
    }

    //申请售后
    public void applyAfter(Map<String, String> map) {
        setMethod("applyAfter");
        doHttpDeal(httpService.applyAfter(map));
    }

    //处方列表
    public void prescribeList(Map<String, String> map,String tag) {
        // The key is "prescribeList" followed by the tag.
        setMethod("prescribeList"+tag);
        doHttpDeal(httpService.prescribeList(map));
    }

    //抢单悬赏问诊详情
    public void robRewardOrderDetail(Map<String, String> map) {
        setMethod("robRewardOrderDetail");
        doHttpDeal(httpService.robRewardOrderDetail(map));
    }

    //系统最新消息详情
    public void systemNewDetail(Map<String, String> map) {
        setMethod("systemNewDetail");
        doHttpDeal(httpService.systemNewDetail(map));
    }

    //省市区
    public void getAddress() {
        setMethod("getAddress");
        // Sends neither a token nor parameters. The result is reported under "getAddress".
        doHttpDeal(httpService.getAddress());
    }
    /**
     * Loads the entries under the given id without a loading indicator and reports under
     * "getAddress_2".
     */
    public void getAddress_2(String id) {
        setMethod("getAddress_2");
        setShowProgress(false);
        doHttpDeal(httpService.getAddress_2(id));
    }
    /**
     * Sends the same service request as getAddress_2 with the given id but reports under
     * "getAddress_3", so the listener can route the result by key.
     */
    public void getAddress_3(String id) {
        setMethod("getAddress_3");
        setShowProgress(false);
        doHttpDeal(httpService.getAddress_2(id));
    }

    //未读消息数量
    public void new_massage() {
        setMethod("new_massage");
        // Reads the stored token at call time, like the other parameterless methods.
        doHttpDeal(httpService.new_massage(SPUtils.getAuthentication()));
    }

    //系统消息列表
    public void system_massage_list(Map<String, String> map) {
        setMethod("system_massage_list");
        doHttpDeal(httpService.system_massage_list(map));
    }

    //更新消息状态
    public void updateState(Map<String, String> map) {
        setMethod("updateState");
        // Hides the loading indicator, so marking a message as read does not block the screen.
        setShowProgress(false);
        doHttpDeal(httpService.updateState(map));
    }

    //帮助中心
    public void helpConter(Map<String, String> map) {
        setMethod("helpConter");
        doHttpDeal(httpService.helpConter(map));
    }

    //帮助中心文章详情
    public void article(Map<String, String> map) {
        setMethod("article");
        doHttpDeal(httpService.article(map));
    }

    //广告详情
    public void adDetail(Map<String, String> map) {
        setMethod("adDetail");
        doHttpDeal(httpService.adDetail(map));
    }


    //重新提交医生认证信息
    public void replayDoctorAttestation(Map<String, String> map) {
        setMethod("replayDoctorAttestation");
        doHttpDeal(httpService.replayDoctorAttestation(map));
    }

    //医生认证信息审核
    public void doctorAttestation(Map<String, String> map) {
        setMethod("doctorAttestation");
        doHttpDeal(httpService.doctorAttestation(map));
    }

    //取消收藏
    public void cancelCollet(Map<String, String> map) {
        setMethod("cancelCollet");
        doHttpDeal(httpService.cancelCollet(map));
    }

    //取消收藏
    public void shopCancelCollet(Map<String, String> map) {
        setMethod("shopCancelCollet");
        doHttpDeal(httpService.shopCancelCollet(map));
    }

    //物流列表
    public void logisticsCompanyList(Map<String, String> map) {
        setMethod("logisticsCompanyList");
        doHttpDeal(httpService.logisticsCompanyList(map));
    }

    //查看售后信息
    public void findAfterById(Map<String, String> map) {
        setMethod("findAfterById");
        doHttpDeal(httpService.findAfterById(map));
    }

    //编辑售后信息
    public void editAfter(Map<String, String> map) {
        setMethod("editAfter");
        doHttpDeal(httpService.editAfter(map));
    }

    //上架服务
    public void myServiceUp(Map<String, String> map) {
        setMethod("myServiceUp");
        doHttpDeal(httpService.myServiceUp(map));
    }

    //我的服务分页
    public void serviceNewList(Map<String, String> map) {
        setMethod("serviceNewList");
        doHttpDeal(httpService.serviceNewList(map));
    }

    //解绑第三方登录
    public void unbindAuthslLogin(Map<String, String> map) {
        setMethod("unbindAuthslLogin");
        doHttpDeal(httpService.unbindAuthslLogin(map));
    }

    //绑定第三方登录
    public void socialBind(Map<String, String> map) {
        setMethod("socialBind");
        doHttpDeal(httpService.socialBind(map));
    }

    //获取商户客服电话
    public void getMerchantPhone() {
        setMethod("getMerchantPhone");
        doHttpDeal(httpService.getMerchantPhone(SPUtils.getAuthentication()));
    }

    //可绑定的银行列表
    public void bankList() {
        setMethod("bankList");
        doHttpDeal(httpService.bankList(SPUtils.getAuthentication()));
    }

    //获取基础运费
    public void getFare() {
        setMethod("getFare");
        doHttpDeal(httpService.getFare(SPUtils.getAuthentication()));
    }

    //判断旧密码
    public void checkOldPayPwd(Map<String, String> map) {
        setMethod("checkOldPayPwd");
        doHttpDeal(httpService.checkOldPayPwd(map));
    }


    //添加数量
    public void addShopCarNum(Map<String, String> map) {
        setMethod("addShopCarNum");
        // Quantity changes hide the loading indicator; subShopCarNum below does the same.
        setShowProgress(false);
        doHttpDeal(httpService.addShopCarNum(map));
    }


    //减少数量
    public void subShopCarNum(Map<String, String> map) {
        setMethod("subShopCarNum");
        setShowProgress(false);
        doHttpDeal(httpService.subShopCarNum(map));
    }
    //我的考核
    public void myAssess() {
        setMethod("myAssess");
        setShowProgress(false);
        // Sends neither a token nor parameters, and hides the loading indicator.
        doHttpDeal(httpService.myAssess());
    }
    //退出登录
    public void logout() {
        setMethod("logout");
        // Sends the stored token; this method does not clear the token itself.
        doHttpDeal(httpService.logout(SPUtils.getAuthentication()));
    }

    //优惠券
    public void myDiscountList(Map<String, String> map,String tag) {
        // The key is "myDiscountList" followed by the tag.
        setMethod("myDiscountList"+tag);
        doHttpDeal(httpService.myDiscountList(map));
    }

    //领取优惠券列表
    public void discountList(Map<String, String> map) {
        setMethod("discountList");
        doHttpDeal(httpService.discountList(map));
    }

    //修改购物车商品规格
    public void updateShopCarSpec(Map<String, String> map) {
        setMethod("updateShopCarSpec");
        doHttpDeal(httpService.updateShopCarSpec(map));
    }


    //提交商品订单，获取金额
    public void getOrderPayMoney(Map<String, String> map) {
        setMethod("getOrderPayMoney");
        doHttpDeal(httpService.getOrderPayMoney(map));
    }


    //商品规格
    public void productSpecs(Map<String, String> map,int tag) {
        // The int tag is appended as decimal text; for example, 1 gives "productSpecs1". The
        // loading indicator stays hidden.
        setMethod("productSpecs"+tag);
        setShowProgress(false);
        doHttpDeal(httpService.productSpecs(map));
    }
}
