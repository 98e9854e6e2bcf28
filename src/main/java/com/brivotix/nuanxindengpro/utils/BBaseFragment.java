package com.brivotix.nuanxindengpro.utils;

import android.support.v4.app.Fragment;

/**
 * 所有页面碎片的基类
 * The fragments make their own Api with their host activity (an RxFragmentActivity) and take its
 * replies themselves as HttpOnNextListener.
 */
public class BBaseFragment extends Fragment {
}
