/*
 * Declares the HTTP endpoints that Retrofit turns into calls, all under one relative path base,
 * each sent as a POST and each answering with the raw response body as a String inside an RxJava 1
 * Observable. Arguments travel in the URL query string, except the image upload, which sends a
 * multipart body. Because no path begins with a slash, each one is appended to the path of the
 * base URL that the Retrofit instance was built with. Callers receive unparsed text and must
 * decode it themselves.
 */
package com.brivotix.nuanxindengpro.http;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface HttpPostService {

  /**
   * 获取开屏广告
   */
  @POST("adDetail.json")
  Observable<String> adDetail(@QueryMap Map<String, String> map);

  /**
   * 登录
   */
  @POST("doctorApi/auths/login.json")
  Observable<String> login(@QueryMap Map<String, String> map);

  /**
   * 发送验证码
   */
  @POST("api/common/msg.json")
  Observable<String> send_verification(@QueryMap Map<String, String> map);

  /**
   * 验证验证码
   */
  @POST("api/common/checkCode.json")
  Observable<String> check_verification(@QueryMap Map<String, String> map);

  /**
   * 退出登录
   */
  @POST("doctorApi/auths/logout.json")
  Observable<String> logout(@Query("authentication") String authentication);

  /**
   * 获取banner
   */
  @POST("api/view/adList.json")
  Observable<String> get_banner(@Query("postion") String postion);

  /**
   * 第三方登录
   */
  @POST("doctorApi/auths/socialLogin.json")
  Observable<String> socialLogin(@QueryMap Map<String, String> map);

  /**
   * 第三方绑定手机号
   */
  @POST("doctorApi/auths/socialBindPhone.json")
  Observable<String> socialBindPhone(@QueryMap Map<String, String> map);

  /**
   * 注册
   */
  @POST("doctorApi/auths/register.json")
  Observable<String> register(@QueryMap Map<String, String> map);

  /**
   * 验证手机号注册
   */
  @POST("doctorApi/auths/isPhone.json")
  Observable<String> isRegister(@Query("phone") String phone);

  /**
   * 设置密码
   */
  @POST("doctorApi/auths/setPassword.json")
  Observable<String> setPassword(@QueryMap Map<String, String> map);

  /**
   * 医生认证
   */
  @POST("doctorApi/auths/doctorAttestation.json")
  Observable<String> doctorAttestation(@QueryMap Map<String, String> map);

  /**
   * 再次医生认证
   */
  @POST("doctorApi/auths/replayDoctorAttestation.json")
  Observable<String> replayDoctorAttestation(@QueryMap Map<String, String> map);

  /**
   * 忘记密码
   */
  @POST("doctorApi/auths/resetPassword.json")
  Observable<String> resetPassword(@QueryMap Map<String, String> map);

  /**
   * 获取一级标签
   */
  @POST("api/common/findRoots.json")
  Observable<String> getAddress();

  /**
   * 根据id获取标签
   */
  @POST("api/common/findChildArea.json")
  Observable<String> getAddress_2(@Query("id") String id);

  /**
   * 意见反馈
   */
  @POST("doctorApi/myInfo/addFeedback.json")
  Observable<String> addFeedback(@QueryMap Map<String, String> map);

  /**
   * 获取用户信息
   */
  @POST("doctorApi/myInfo/getUserInfo.json")
  Observable<String> getUserInfo(@QueryMap Map<String, String> map);

  /**
   * 修改用户信息
   */
  @POST("doctorApi/myInfo/updateUserInfo.json")
  Observable<String> updateUserInfo(@QueryMap Map<String, String> map);

  /**
   * 设置支付密码
   */
  @POST("doctorApi/myInfo/setPayPwd.json")
  Observable<String> setPayPwd(@QueryMap Map<String, String> map);

  /**
   * 修改登录密码
   */
  @POST("doctorApi/myInfo/editLoginPwd.json")
  Observable<String> editLoginPwd(@QueryMap Map<String, String> map);

  /**
   * 修改客服电话
   */
  @POST("doctorApi/myInfo/updatePhone.json")
  Observable<String> updatePhone(@QueryMap Map<String, String> map);

  /**
   * 获取客服电话
   */
  @POST("doctorApi/myInfo/getMerchantPhone.json")
  Observable<String> getMerchantPhone(@Query("authentication") String token);

  /**
   * 获取个人信息
   */
  @POST("doctorApi/myInfo/getUserData.json")
  Observable<String> myInfo(@QueryMap Map<String, String> map);

  /**
   * 获取签名档案信息
   */
  @POST("doctorApi/myInfo/myFiles.json")
  Observable<String> myFiles(@QueryMap Map<String, String> map);

  /**
   * 修改签名档案信息
   */
  @POST("doctorApi/myInfo/editMyFiles.json")
  Observable<String> editMyFiles(@QueryMap Map<String, String> map);

  /**
   * 添加证书
   */
  @POST("doctorApi/myInfo/addCertificate.json")
  Observable<String> addCertificate(@QueryMap Map<String, String> map);

  /**
   * 个人收益明细分类
   */
  @POST("doctorApi/myInfo/selectField.json")
  Observable<String> selectField(@Query("authentication") String token);

  /**
   * 余额明细
   */
  @POST("doctorApi/myInfo/balanceDetail.json")
  Observable<String> balanceDetail(@QueryMap Map<String, String> map);

  /**
   * 用户端修改支付密码验证
   */
  @POST("doctorApi/myInfo/editPayPwd.json")
  Observable<String> editPayPwd(@QueryMap Map<String, String> map);

  /**
   * 首页修改支付密码验证
   */
  @POST("doctorApi/myInfo/forgetPayPwd.json")
  Observable<String> forgetPayPwd(@QueryMap Map<String, String> map);

  /**
   * 首页
   */
  @POST("doctorApi/home/homeData.json")
  Observable<String> homeData(@Query("authentication") String token);

  /**
   * 账户信息
   */
  @POST("doctorApi/home/selectBlance.json")
  Observable<String> getBalance(@Query("authentication") String token);

  /**
   * 个人账户余额
   */
  @POST("doctorApi/myInfo/selectBalance.json")
  Observable<String> selectBalance(@Query("authentication") String token);

  /**
   * 最新消息
   */
  @POST("doctorApi/news/newSystem.json")
  Observable<String> new_massage(@Query("authentication") String token);

  /**
   * 系统消息列表
   */
  @POST("doctorApi/news/systemNewtList.json")
  Observable<String> system_massage_list(@QueryMap Map<String, String> map);

  /**
   * 系统消息详情
   */
  @POST("doctorApi/news/systemNewDetail.json")
  Observable<String> systemNewDetail(@QueryMap Map<String, String> map);

  /**
   * 用户提现获取银行列表
   */
  @POST("doctorApi/myInfo/bankList.json")
  Observable<String> bankList(@Query("authentication") String token);

  /**
   * 获取我的银行卡
   */
  @POST("doctorApi/myInfo/selectBankCard.json")
  Observable<String> selectBankCard(@Query("authentication") String authentication);

  /**
   * 添加银行卡
   */
  @POST("doctorApi/myInfo/addBankCard.json")
  Observable<String> addBankCard(@QueryMap Map<String, String> map);

  /**
   * 提现
   */
  @POST("doctorApi/myInfo/tackMoney.json")
  Observable<String> tackMoney(@QueryMap Map<String, String> map);

  /**
   * 获取寄件地址
   */
  @POST("doctorApi/myInfo/defaultAddress.json")
  Observable<String> defaultAddress(@Query("authentication") String authentication);

  /**
   * 获取地址列表
   */
  @POST("doctorApi/myInfo/addressList.json")
  Observable<String> addressList(@QueryMap Map<String, String> map);

  /**
   * This overload reaches the same endpoint as the map-taking addressList above, but it sends only
   * the single "authentication" parameter. Java chooses between the two by argument type: pass a
   * String to call this one, or a Map to send any set of keys.
   */
  @POST("doctorApi/myInfo/addressList.json")
  Observable<String> addressList(@Query("authentication") String authentication);

  /**
   * 新增地址
   */
  @POST("doctorApi/myInfo/addAddress.json")
  Observable<String> addAddress(@QueryMap Map<String, String> map);

  /**
   * 修改地址
   */
  @POST("doctorApi/myInfo/editAddress.json")
  Observable<String> editAddress(@QueryMap Map<String, String> map);

  /**
   * 删除地址
   */
  @POST("doctorApi/myInfo/deleteAddress.json")
  Observable<String> deleteAddress(@QueryMap Map<String, String> map);

  /**
   * 处方列表
   */
  @POST("doctorApi/myInfo/prescribeList.json")
  Observable<String> prescribeList(@QueryMap Map<String, String> map);

  /**
   * 未使用处方数量接口
   */
  @POST("doctorApi/home/myPrescribeList.json")
  Observable<String> myPrescribeList(@QueryMap Map<String, String> map);

  /**
   * 商城获取搜索历史
   */
  @POST("doctorApi/shop/historySearchWords.json")
  Observable<String> shoppHistorySearchWords(@Query("authentication") String authentication);

  /**
   * 商城清除搜索历史
   */
  @POST("doctorApi/shop/cleanHistorySearch.json")
  Observable<String> cleanShoppHistorySearch(@Query("authentication") String authentication);

  /**
   * 商城搜索商品
   */
  @POST("doctorApi/shop/searchProduct.json")
  Observable<String> searchProduct(@QueryMap Map<String, String> map);

  /**
   * 商城品牌列表
   */
  @POST("doctorApi/shop/brandList.json")
  Observable<String> brandList(@QueryMap Map<String, String> map);

  /**
   * 全部分类
   */
  @POST("doctorApi/shop/classifyList.json")
  Observable<String> classifyList(@Query("authentication") String authentication);

  /**
   * 商城首页
   */
  @POST("doctorApi/shop/productList.json")
  Observable<String> productList(@QueryMap Map<String, String> map);

  /**
   * 获取商品详情
   */
  @POST("doctorApi/shop/productDetail.json")
  Observable<String> productDetail(@QueryMap Map<String, String> map);

  /**
   * 提交订单
   */
  @POST("doctorApi/shop/addOrder.json")
  Observable<String> addSingleOrder(@QueryMap Map<String, String> map);

  /**
   * 商城订单支付
   */
  @POST("api/paymeny/doctorShopOrderPay.json")
  Observable<String> doctorShopOrderPay(@QueryMap Map<String, String> map);

  /**
   * 获取订单支付金额
   */
  @POST("api/paymeny/getOrderPayMoney.json")
  Observable<String> getOrderPayMoney(@QueryMap Map<String, String> map);

  /**
   * 图片上传
   */
  @POST("api/common/upload.json")
  Observable<String> upload(@Body MultipartBody requestBody);

  /**
   * 选择邮费
   */
  @POST("doctorApi/myInfo/logisticsCompanyList.json")
  Observable<String> logisticsCompanyList(@QueryMap Map<String, String> map);

  /**
   * 售后提醒发货
   */
  @POST("doctorApi/myInfo/remindGood.json")
  Observable<String> remindGood(@QueryMap Map<String, String> map);

  /**
   * 购物车列表
   */
  @POST("doctorApi/shopCar/carList.json")
  Observable<String> carList(@QueryMap Map<String, String> map);

  /**
   * 添加到购物车
   */
  @POST("doctorApi/shop/addShopCar.json")
  Observable<String> addShopCar(@QueryMap Map<String, String> map);

  /**
   * 增加购物车数量
   */
  @POST("doctorApi/shopCar/addShopCarNum.json")
  Observable<String> addShopCarNum(@QueryMap Map<String, String> map);

  /**
   * 获取商品规格
   */
  @POST("doctorApi/shopCar/productSpecs.json")
  Observable<String> productSpecs(@QueryMap Map<String, String> map);

  /**
   * 获取物流
   */
  @POST("doctorApi/myInfo/logistics.json")
  Observable<String> logistics(@QueryMap Map<String, String> map);

  /**
   * 我的售后
   */
  @POST("doctorApi/myInfo/afterList.json")
  Observable<String> afterList(@QueryMap Map<String, String> map);

  /**
   * 获取售后详情
   */
  @POST("doctorApi/myInfo/afterDetail.json")
  Observable<String> afterDetail(@QueryMap Map<String, String> map);

  /**
   * 售后类型
   */
  @POST("doctorApi/myInfo/selectAfterType.json")
  Observable<String> selectAfterType(@QueryMap Map<String, String> map);

  /**
   * 收到商品
   */
  @POST("doctorApi/myInfo/receiveGood.json")
  Observable<String> receiveGood(@QueryMap Map<String, String> map);

  /**
   * 撤销售后申请
   */
  @POST("doctorApi/myInfo/cancelAfter.json")
  Observable<String> cancelAfter(@QueryMap Map<String, String> map);

  /**
   * 申请售后
   */
  @POST("doctorApi/myInfo/applyAfter.json")
  Observable<String> applyAfter(@QueryMap Map<String, String> map);

  /**
   * 编辑售后
   */
  @POST("doctorApi/myInfo/editAfter.json")
  Observable<String> editAfter(@QueryMap Map<String, String> map);

  /**
   * 用户填写物流
   */
  @POST("doctorApi/myInfo/writeLogistics.json")
  Observable<String> writeLogistics(@QueryMap Map<String, String> map);

  /**
   * 检查旧密码
   */
  @POST("doctorApi/myInfo/checkOldPayPwd.json")
  Observable<String> checkOldPayPwd(@QueryMap Map<String, String> map);

  /**
   * 获取运费
   */
  @POST("doctorApi/shop/getFare.json")
  Observable<String> getFare(@Query("authentication") String authentication);

  /**
   * 会诊问诊
   */
  @POST("doctorApi/myInfo/consultHistoryDetail.json")
  Observable<String> consultHistoryDetail(@QueryMap Map<String, String> map);

  /**
   * 百年请还后更新图片和诊断结论
   */
  @POST("doctorApi/myInfo/editAppointmentTime.json")
  Observable<String> editAppointmentTime(@QueryMap Map<String, String> map);

  /**
   * 取消订单
   */
  @POST("doctorApi/myInfo/cancleShopOrder.json")
  Observable<String> cancleShopOrder(@QueryMap Map<String, String> map);

  /**
   * 删除订单
   */
  @POST("doctorApi/myInfo/deleteShopOrder.json")
  Observable<String> deleteShopOrder(@QueryMap Map<String, String> map);

  /**
   * 获取订单详情
   */
  @POST("doctorApi/myInfo/myOrderDetail.json")
  Observable<String> myOrderDetail(@QueryMap Map<String, String> map);

  /**
   * 获取订单列表
   */
  @POST("doctorApi/myInfo/myOrderList.json")
  Observable<String> myOrderList(@QueryMap Map<String, String> map);

  /**
   * 订单评价
   */
  @POST("doctorApi/myInfo/orderEvaluate.json")
  Observable<String> orderEvaluate(@QueryMap Map<String, String> map);

  /**
   * 改变订单状态
   */
  @POST("doctorApi/home/updateState.json")
  Observable<String> updateState(@QueryMap Map<String, String> map);

  /**
   * 我的服务
   */
  @POST("doctorApi/myInfo/myService.json")
  Observable<String> myService(@QueryMap Map<String, String> map);

  /**
   * 下架服务
   */
  @POST("doctorApi/myInfo/myServiceDown.json")
  Observable<String> myServiceDown(@QueryMap Map<String, String> map);

  /**
   * 下架提升价格
   */
  @POST("doctorApi/myInfo/myServiceUp.json")
  Observable<String> myServiceUp(@QueryMap Map<String, String> map);

  /**
   * 删除服务
   */
  @POST("doctorApi/myInfo/myServiceDelete.json")
  Observable<String> myServiceDelete(@QueryMap Map<String, String> map);

  /**
   * 添加服务
   */
  @POST("doctorApi/myInfo/addService.json")
  Observable<String> addService(@QueryMap Map<String, String> map);

  /**
   * 编辑服务
   */
  @POST("doctorApi/myInfo/editService.json")
  Observable<String> editService(@QueryMap Map<String, String> map);

  /**
   * 查看售后
   */
  @POST("doctorApi/myInfo/findAfterById.json")
  Observable<String> findAfterById(@QueryMap Map<String, String> map);

  /**
   * 用户同意取消售后
   */
  @POST("doctorApi/myInfo/agreeCancelAfter.json")
  Observable<String> agreeCancelAfter(@QueryMap Map<String, String> map);

  /**
   * 获取预约订单详情
   */
  @POST("doctorApi/home/AppointmentOrderDetail.json")
  Observable<String> AppointmentOrderDetail(@QueryMap Map<String, String> map);

  /**
   * 评价
   */
  @POST("doctorApi/myInfo/publishEvaluate.json")
  Observable<String> publishEvaluate(@QueryMap Map<String, String> map);

  /**
   * 查看给出评价
   */
  @POST("doctorApi/myInfo/viewEvaluate.json")
  Observable<String> viewEvaluate(@QueryMap Map<String, String> map);

  /**
   * 查看用户评价
   */
  @POST("doctorApi/myInfo/myEvaluate.json")
  Observable<String> myEvaluate(@QueryMap Map<String, String> map);

  /**
   * 商城商品评论列表
   */
  @POST("doctorApi/shop/commentList.json")
  Observable<String> shoppCommentList(@QueryMap Map<String, String> map);

  /**
   * 商城获取商品规格
   */
  @POST("doctorApi/shop/specification.json")
  Observable<String> get_specification(@QueryMap Map<String, String> map);

  /**
   * 商城优惠券
   */
  @POST("doctorApi/shop/discountList.json")
  Observable<String> discountList(@QueryMap Map<String, String> map);

  /**
   * 商城收藏
   */
  @POST("doctorApi/shop/collect.json")
  Observable<String> addCollect(@QueryMap Map<String, String> map);

  /**
   * 商城取消收藏
   */
  @POST("doctorApi/shop/cancelCollet.json")
  Observable<String> shopCancelCollet(@QueryMap Map<String, String> map);

  /**
   * 已领取优惠券
   */
  @POST("doctorApi/myInfo/discountList.json")
  Observable<String> myDiscountList(@QueryMap Map<String, String> map);

  /**
   * 我的收藏
   */
  @POST("doctorApi/myInfo/myCollet.json")
  Observable<String> myCollet(@QueryMap Map<String, String> map);

  /**
   * 取消收藏
   */
  @POST("doctorApi/myInfo/cancelCollet.json")
  Observable<String> cancelCollet(@QueryMap Map<String, String> map);

  /**
   * 额外返佣
   */
  @POST("doctorApi/myInfo/brokerage.json")
  Observable<String> brokerage(@QueryMap Map<String, String> map);

  /**
   * 查看专家列表
   */
  @POST("doctorApi/shopCar/prescribeDoctorList.json")
  Observable<String> prescribeDoctorList(@QueryMap Map<String, String> map);

  /**
   * 生成处方
   */
  @POST("doctorApi/shopCar/addPrescribe.json")
  Observable<String> addPrescribe(@QueryMap Map<String, String> map);

  /**
   * 商城生成订单
   */
  @POST("doctorApi/shopCar/addOrder.json")
  Observable<String> addOrder(@QueryMap Map<String, String> map);

  /**
   * 获取订单商品
   */
  @POST("doctorApi/myInfo/orderProductList.json")
  Observable<String> orderProductList(@QueryMap Map<String, String> map);

  /**
   * 系统升级
   */
  @POST("doctorApi/news/serviceNewList.json")
  Observable<String> serviceNewList(@QueryMap Map<String, String> map);

  /**
   * 首页我的用户
   */
  @POST("doctorApi/home/doctorPatientList.json")
  Observable<String> doctorPatientList(@QueryMap Map<String, String> map);

  /**
   * 添加推荐人
   */
  @POST("doctorApi/myInfo/userSendOut.json")
  Observable<String> userSendOut(@QueryMap Map<String, String> map);

  /**
   * 首页专家详情
   */
  @POST("userApi/home/doctorDetail.json")
  Observable<String> doctorDetail(@QueryMap Map<String, String> map);

  /**
   * 首页转增
   */
  @POST("doctorApi/home/letter.json")
  Observable<String> letter(@QueryMap Map<String, String> map);

  /**
   * 首页悬赏订单列表
   */
  @POST("doctorApi/home/homeRewardOrderList.json")
  Observable<String> homeRewardOrderList(@QueryMap Map<String, String> map);

  /**
   * 获取悬赏订单列表
   */
  @POST("doctorApi/home/rewardOrderList.json")
  Observable<String> rewardOrderList(@QueryMap Map<String, String> map);

  /**
   * 获取推荐奖励订单分类
   */
  @POST("doctorApi/home/rewardOrderClassify.json")
  Observable<String> rewardOrderClassify(@Query("authentication") String authentication);

  /**
   * 获取悬赏订单详情
   */
  @POST("doctorApi/home/rewardOrderDetail.json")
  Observable<String> rewardOrderDetail(@QueryMap Map<String, String> map);

  /**
   * 抢单
   */
  @POST("doctorApi/home/robOrder.json")
  Observable<String> robOrder(@QueryMap Map<String, String> map);

  /**
   * 推荐奖励订单详情
   */
  @POST("doctorApi/home/robRewardOrderDetail.json")
  Observable<String> robRewardOrderDetail(@QueryMap Map<String, String> map);

  /**
   * 改変悬赏
   */
  @POST("doctorApi/home/changeRewrdOrder.json")
  Observable<String> changeRewrdOrder(@QueryMap Map<String, String> map);

  /**
   * 改變预约
   */
  @POST("doctorApi/home/changeOrder.json")
  Observable<String> changeOrder(@QueryMap Map<String, String> map);

  /**
   * 完成会诊
   */
  @POST("doctorApi/home/completeInquiry.json")
  Observable<String> completeInquiry(@QueryMap Map<String, String> map);

  /**
   * 确认付款
   */
  @POST("doctorApi/home/confirmOrder.json")
  Observable<String> confirmOrder(@QueryMap Map<String, String> map);

  /**
   * 取消预约
   */
  @POST("doctorApi/home/cancleOrder.json")
  Observable<String> cancleOrder(@QueryMap Map<String, String> map);

  /**
   * 完成奖励
   */
  @POST("doctorApi/home/completeReward.json")
  Observable<String> completeReward(@QueryMap Map<String, String> map);

  /**
   * 首页预约列表
   */
  @POST("doctorApi/home/appointmentOrderList.json")
  Observable<String> appointmentOrderList(@QueryMap Map<String, String> map);

  /**
   * 查看处方
   */
  @POST("doctorApi/home/prescribeCheck.json")
  Observable<String> prescribeCheck(@QueryMap Map<String, String> map);

  /**
   * 处方详情
   */
  @POST("doctorApi/home/prescribeDetail.json")
  Observable<String> prescribeDetail(@QueryMap Map<String, String> map);

  /**
   * 取消绑定
   */
  @POST("doctorApi/myInfo/unbindAuthslLogin.json")
  Observable<String> unbindAuthslLogin(@QueryMap Map<String, String> map);

  /**
   * 绑定第三方登录
   */
  @POST("doctorApi/myInfo/socialBind.json")
  Observable<String> socialBind(@QueryMap Map<String, String> map);

  /**
   * 判断是否绑定
   */
  @POST("doctorApi/myInfo/isBind.json")
  Observable<String> isBind(@QueryMap Map<String, String> map);

  /**
   * 我的评价
   */
  @POST("doctorApi/home/myAssess.json")
  Observable<String> myAssess();

  /**
   * 购物车数量减少
   */
  @POST("doctorApi/shopCar/subShopCarNum.json")
  Observable<String> subShopCarNum(@QueryMap Map<String, String> map);

  /**
   * 删除购物车
   */
  @POST("doctorApi/shopCar/deleteShopCar.json")
  Observable<String> deleteShopCar(@QueryMap Map<String, String> map);

  /**
   * 修改购物车规格
   */
  @POST("doctorApi/shopCar/updateShopCarSpec.json")
  Observable<String> updateShopCarSpec(@QueryMap Map<String, String> map);

  /**
   * 清除失效订单
   */
  @POST("doctorApi/shopCar/cleanInvalidProduct.json")
  Observable<String> cleanInvalidProduct(@Query("authentication") String authentication);

  /**
   * 分享
   */
  @POST("doctorApi/shop/share.json")
  Observable<String> shopShare(@QueryMap Map<String, String> map);

  /**
   * 文章详情
   */
  @POST("api/view/article.json")
  Observable<String> article(@QueryMap Map<String, String> map);

  /**
   * 帮助中心列表
   */
  @POST("helpConter.json")
  Observable<String> helpConter(@QueryMap Map<String, String> map);


}
