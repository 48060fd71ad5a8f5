// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): loads succeed, shows play through.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
