/*
 * Receives JPush events and parses each notification's extras JSON into a JPushEntity to react to
 * it. When a notification arrives, it records the related id through Utils, lets disposeMsg post
 * an RxBus refresh for bizType 3, and posts refreshUnReadMsg. When a notification is dismissed, it
 * removes the id and posts refreshUnReadMsg again. When a notification is tapped, it starts the
 * screen matching bizType. Custom messages that are not notifications are only logged.
 */
package com.brivotix.nuanxindengpro.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.blankj.rxbus.RxBus;
import com.brivotix.nuanxindengpro.ui.home.CounsultOrderDetalisActivity_;
import com.brivotix.nuanxindengpro.ui.home.ListernOrderDetailsActivity_;
import com.brivotix.nuanxindengpro.ui.message.SystemNewDetailActivity;
import com.brivotix.nuanxindengpro.ui.mine.discount.DiscountCouponActivity;
import com.brivotix.nuanxindengpro.ui.mine.order.BalanceDetailsActivity_;
import com.brivotix.nuanxindengpro.ui.start.MainActivity;
import com.brivotix.nuanxindengpro.utils.ActivityCollectorUtil;
import com.brivotix.nuanxindengpro.utils.Utils;

import zuo.biao.library.util.Log;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context arg0, CustomMessage arg1) {
        super.onMessage(arg0, arg1);
        Log.e("Rx", "极光----------onMessage>" + arg1.toString());// 收到消息，进行处理
    }

    @Override
    public void onNotifyMessageArrived(Context arg0,
                                       NotificationMessage arg1) {
        super.onNotifyMessageArrived(arg0, arg1);
        Log.e("Rx", "极光----------onNotifyMessageArrived>" + arg1.toString());// 通知到达，可根据需求进行处理

        // The raw extras string is kept so disposeMsg can parse it itself.
        String notificationExtras = arg1.notificationExtras;

        // Every payload must carry bizType; relObjectId is added only when present.
        JPushEntity jPushEntity = JSON.parseObject(arg1.notificationExtras, JPushEntity.class);
        // Example: bizType "2" with relObjectId 57 passes "57" to Utils.addIdToPushIdList, while
        // bizType "1" records nothing even when an id is present.
        if (!jPushEntity.getBizType().equals("1") && jPushEntity.getRelObjectId() != null) {   //1系统消息(relObjectId)，2订单消息(relObjectId)，3收支消息，4优惠券消息
            Utils.addIdToPushIdList(jPushEntity.getRelObjectId().toString());
        }

        disposeMsg(notificationExtras);

        // Posted under the tag refreshUnReadMsg with an empty payload, so subscribers registered
        // for that tag are woken after each arrival.
        RxBus.getDefault().post("", "refreshUnReadMsg");

    }

    /**
     * Maps a bizType to a side effect on arrival. Only "3" does anything: it posts an empty
     * payload under the RxBus tag refresh. Types 1, 2, 4 and unknown ones do nothing.
     */
    private void disposeMsg(String notificationExtras) {
        JPushEntity jPushEntity = JSON.parseObject(notificationExtras, JPushEntity.class);
        switch (jPushEntity.getBizType()) {
            case "1":
                break;
            case "2":   //订单消息
                break;
            case "3":
                RxBus.getDefault().post("", "refresh");
                break;
            case "4":
                break;

            default:
        }
    }

    @Override
    public void onNotifyMessageOpened(Context arg0,
                                      NotificationMessage message) {
        super.onNotifyMessageOpened(arg0, message);

        //跳转
        JPushEntity jPushEntity = JSON.parseObject(message.notificationExtras, JPushEntity.class);

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is needed because startActivity is called from a receiver Context rather than
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each case starts one screen; cases 1 and 2 also pass relObjectId under the extra key id.
        switch (jPushEntity.getBizType()) {
            case "1": // 系统消息详情
                intent.setClass(arg0, SystemNewDetailActivity.class);
                intent.putExtra("id", jPushEntity.getRelObjectId());
                arg0.startActivity(intent);
                break;
            case "2": //2订单消息
                // Only the exact string "1" selects the listening-order screen; any other value,
                // such as "2", goes to the else branch.
                if (jPushEntity.getDoctorType().equals("1")) {
                    intent.setClass(arg0, ListernOrderDetailsActivity_.class);
                    intent.putExtra("id", jPushEntity.getRelObjectId());
                    arg0.startActivity(intent);
                } else {
                    intent.setClass(arg0, CounsultOrderDetalisActivity_.class);
                    intent.putExtra("id", jPushEntity.getRelObjectId());
                    arg0.startActivity(intent);
                }
                break;
            case "3":  //3收支消息
                // Cases 3 and 5 first close the activities held by ActivityCollectorUtil, so the
                // new screen does not open on top of the old ones.
                ActivityCollectorUtil.finishAllActivity();
                intent.setClass(arg0, MainActivity.class);
                arg0.startActivity(intent);
                break;
            case "4": //4优惠券消息
                // The coupon screen takes no id, so no extra is added.
                intent.setClass(arg0, DiscountCouponActivity.class);
                arg0.startActivity(intent);
                break;
            case "5": //审核消息
                ActivityCollectorUtil.finishAllActivity();
                intent.setClass(arg0, BalanceDetailsActivity_.class);
                arg0.startActivity(intent);
                break;
            default:
        }

    }

    @Override
    public void onNotifyMessageDismiss(Context arg0,
                                       NotificationMessage arg1) { // 用户删除消息
        super.onNotifyMessageDismiss(arg0, arg1);
        JPushEntity dismissedEntity = JSON.parseObject(arg1.notificationExtras, JPushEntity.class);
        // Unlike arrival, dismissal removes the id for every bizType, including "1", whenever
        // relObjectId is present.
        if (dismissedEntity.getRelObjectId() != null) {
            Utils.removeIdToPushIdList(dismissedEntity.getRelObjectId().toString());
        }
        RxBus.getDefault().post("", "refreshUnReadMsg");
    }
}
