package com.brivotix.nuanxindengpro.service;

import cn.jpush.android.service.JCommonService;

/**
 * Empty subclass that adds nothing to JCommonService.
 */
public class MyJpushService extends JCommonService {
}
