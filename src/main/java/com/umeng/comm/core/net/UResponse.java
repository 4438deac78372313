package com.umeng.comm.core.net;

import android.os.Bundle;

import com.umeng.comm.core.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class UResponse {

    public static enum Status {
        SUCCESS, FAIL
    }

    public static final int SUCCESS_CODE = 0;
    // tag
    protected String mTag = getClass().getSimpleName();
    // json
    public JSONObject mJsonObject;
    // error code
    public int mErrCode = -1;
    public String mErrMsg = "";
    // extras
    public Bundle mExtras = new Bundle();

    public UResponse(JSONObject json) {
        mJsonObject = json;
    }

    protected boolean hasItems(JSONArray array) {
        return array != null && array.length() > 0;
    }

    private void parseErrorCode() {
        if (mJsonObject.has("err_code")) {
            // 错误码
            mErrCode = mJsonObject.optInt("err_code");
            // 错误信息
            mErrMsg = mJsonObject.optString("err_msg");
            Logger.error(mTag, "### 错误信息 : error_code : " + mErrCode + ", 原因 : " + mErrMsg);

        } else {
            // A body without err_code counts as success, equal to SUCCESS_CODE.
            mErrCode = 0;
        }
    }

    /**
     * Hook for subclasses; runs only after the error fields are set.
     */
    protected void onParsed() {

    }

    /**
     * parses the error fields of the json object, then the subclass data
     */
    public final void parse() {
        // A null body skips both steps, so mErrCode stays -1 and mErrMsg stays empty.
        if (mJsonObject != null) {
            parseErrorCode();
            onParsed();
        }
    }

    @Override
    public String toString() {
        return "UResponse [mJsonObject=" + mJsonObject + ", mErrCode=" + mErrCode + ", mErrMsg="
                + mErrMsg + "]";
    }

}
