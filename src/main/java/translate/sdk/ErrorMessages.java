/*
 * Maps a numeric status code from the translation and speech services to a fixed English message.
 * Every known code except 402 returns a text that ends with the code itself. Any other value falls
 * out of the switch to a generic text with the code appended.
 */
package translate.sdk;

/**
 * 错误信息
 */

public class ErrorMessages {

    /**
     * Each case returns at once, so no case falls through into the next; a new code needs only its
     * own case line.
     */
    public static String getErrorMessage(int statusCode) {
        switch (statusCode) {
            // Codes 101 to 113 report problems with the request's own input, such as missing
            // parameters, an unsupported language, text that is too long or empty, and invalid
            // keys or ids.
            case 101:
                return "input parameters must be filled 101";

            case 102:
                return "not support language 102";

            case 103:
                return "input text is too long 103";

            case 104:
                return "api version is not supported 104";

            case 105:
                return "request sign is not supported 105";

            case 106:
                return "response is illegal 106";

            case 107:
                return "encryption is illegal 107";

            case 108:
                return "app key is not valid 108";

            case 109:
                return "batchlog is not valid 109";

            case 110:
                return "instance is not valid 110";

            case 111:
                return "develop id is not valid 111";

            case 112:
                return "product id is not valid 112";

            case 113:
                return "input text can not be empty 113";

            // The 2xx codes cover server-side decryption, signature, access-address and timestamp
            // checks.
            case 201:
                return "server decryption fails 201";

            case 202:
                return "server sign do not match 202";

            case 203:
                return "invalid access ip 203";

            case 206:
                return "sign verify failed timestamp is invalid 206";

            // The 3xx codes report lookup failures, and the 4xx codes report account, availability
            // and query-limit problems.
            case 301:
                return "lookup of dict error 301";

            case 302:
                return "lookup of minority language error 302";

            case 303:
                return "lookup of server error 303";

            case 401:
                return "account overdue bills error 401";

            // The only known code whose message does not carry the number.
            case 402:
                return "offline sdk unavailable";

            case 411:
                return "more than the maximum number of queries 411";

            case 412:
                return "more than the maximum characters of queries 412";

            // Codes from 11001 up come from the audio service: unsupported voice type, rate,
            // channel, upload type or language, oversized audio, decryption and recognition
            // failures, server error, request rate and timeout.
            case 11001:
                return "not support voice type 11001";

            case 11002:
                return "not support voice rate 11002";

            case 11003:
                return "not support voice channel 11003";

            case 11004:
                return "not support audio upload type 11004";

            case 11005:
                return "not support language 11005";

            case 11006:
                return "audio file is too language 11006";

            case 11007:
                return "audio file is too long 11007";

            case 11202:
                return "decryption fail 11202";

            case 11301:
                return "audio recognize fail 11301";

            case 11303:
                return "sever error 11303";

            case 11411:
                return "limited access frequency 11411";

            case 11412:
                return "time out 11412";

        }
        // Reached only for codes without a case. No space separates the text from the number, so
        // 999 gives "unKnown error999".
        return "unKnown error" + statusCode;
    }
}
