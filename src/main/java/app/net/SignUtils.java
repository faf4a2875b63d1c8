package app.net;

import c.c.a.b.y;

/**
 * 签名工具类
 */
public class SignUtils {

    /**
     * The result of y.d is always lowercased before use as the sign value.
     */
    public static String hashLower(String encryptKey){
       String str =  y.d(encryptKey).toLowerCase();
       return  str;
    }
}
