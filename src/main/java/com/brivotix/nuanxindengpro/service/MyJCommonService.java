/*
 * Subclass of the JPush JCommonService that adds no behavior of its own.
 */
package com.brivotix.nuanxindengpro.service;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
