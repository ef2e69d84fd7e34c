// Stand-in for the ad SDK (com.qq.e.*): the error passed to onNoAD/onError (read with
// getErrorCode/getErrorMsg in test6). The placeholder ads never fail, so nothing here makes one.
package com.qq.e.comm.util;

public class AdError {
    public final int errorCode;
    public final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
