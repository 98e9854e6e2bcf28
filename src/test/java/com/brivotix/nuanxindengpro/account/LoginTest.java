package com.brivotix.nuanxindengpro.account;

import static org.junit.Assert.assertEquals;

import com.brivotix.nuanxindengpro.AppTest;
import com.brivotix.nuanxindengpro.utils.SPUtils;

import org.junit.Test;

public class LoginTest extends AppTest {
    @Test
    public void logsInWithPhoneAndPassword() {
        login();
        assertEquals(PHONE, SPUtils.getParam("USER_ACCOUNT", ""));
        assertEquals("登录成功 !", toast());
    }
}
