/*
 * Holds the plain fields and file uploads of one request, and HttpExecutor sends them as multipart
 * parts when either is non-empty. The getters return the live map and list, so changes made
 * through them reach the request.
 */
package com.umeng.comm.core.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper object for http request parameters, could set multipart/form-data
 * params.
 * 
 */
public class RequestParams {

    Map<String, Object> params = new HashMap<String, Object>();
    List<FileParam> files = new ArrayList<FileParam>();

    public Map<String, Object> getParams() {
        return params;
    }

    public List<FileParam> getFiles() {
        return files;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void addFile(String fieldName, FileParam file) {
        // The given field name overwrites whatever the constructor stored, so this name becomes
        // the multipart part name.
        file.fieldName = fieldName;
        files.add(file);
    }

    public static class FileParam {
        public String fileName;
        public byte[] data;
        public String fieldName = "images";

        public FileParam(String fileName, byte[] data) {
            this.fileName = fileName;
            // The constructor replaces the "images" default with the file name, so a FileParam
            // that never passes through addFile uses its file name as the part name.
            this.fieldName = fileName;
            this.data = data;
        }

    }
}
