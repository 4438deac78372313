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
    protected String tag = getClass().getSimpleName();
    // json
    public JSONObject jsonObject;
    // error code
    public int errCode = -1;
    public String errMsg = "";
    // extras
    public Bundle extras = new Bundle();

    public UResponse(JSONObject json) {
        jsonObject = json;
    }

    protected boolean hasItems(JSONArray array) {
        return array != null && array.length() > 0;
    }

    private void parseErrorCode() {
        if (jsonObject.has("err_code")) {
            // 错误码
            errCode = jsonObject.optInt("err_code");
            // 错误信息
            errMsg = jsonObject.optString("err_msg");
            Logger.error(tag, "### 错误信息 : error_code : " + errCode + ", 原因 : " + errMsg);

        } else {
            // A body without err_code counts as success.
            errCode = SUCCESS_CODE;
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
        // A null body skips both steps, so errCode stays -1 and errMsg stays empty.
        if (jsonObject != null) {
            parseErrorCode();
            onParsed();
        }
    }

    @Override
    public String toString() {
        return "UResponse [jsonObject=" + jsonObject + ", errCode=" + errCode + ", errMsg="
                + errMsg + "]";
    }

}
