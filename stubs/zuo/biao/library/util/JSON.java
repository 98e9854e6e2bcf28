// Stand-in for ZBLibrary's JSON helper (zuo.biao.library), written from this app's calls.
package zuo.biao.library.util;

import java.util.List;

/**
 * JSON parsing and writing, handed on to fastjson.
 */
public class JSON {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseArray(json, clazz);
    }

    public static String toJSONString(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object);
    }
}
