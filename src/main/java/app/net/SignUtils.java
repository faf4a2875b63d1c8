package app.net;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * 签名工具类
 */
public class SignUtils {

    /**
     * The MD5 hex of EncryptUtils is always lowercased before use as the sign value.
     */
    public static String hashLower(String encryptKey){
       return EncryptUtils.encryptMD5ToString(encryptKey).toLowerCase();
    }
}
