// Part of the replacement API server (stubs/server), which stands in for the app's backend and
// for the object storage that can't be had: temporary storage credentials, and the objects that
// the storage SDK puts with them (served back under /api/oss/<key>).
package com.fenvoro.server;

import static com.fenvoro.server.ApiServer.map;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class OssApi {
    private OssApi() {
    }

    static void register(ApiServer s) {
        s.route("Common.System.GetSts", OssApi::sts);
    }

    /** service=Common.System.GetSts: issues a key pair and a security token for the uploads. */
    private static Object sts(Data db, Req r) {
        String token = Data.randomHex(24);
        db.stsTokens.add(token);
        return map("code", 200, "msg", "ok", "data", map("AccessKeyId", "STS." + Data.randomHex(8),
                "AccessKeySecret", Data.randomHex(16), "SecurityToken", token));
    }

    /**
     * A PUT of an object: /&lt;key&gt;, as the SDK puts to a host name that is not the storage's own
     * (a domain bound to the bucket), with a security token this server issued. Stores the bytes
     * under key and answers the ETag (the MD5 in hex), or throws 403/400.
     */
    static String put(Data db, String path, String securityToken, byte[] body) {
        if (securityToken == null || !db.stsTokens.contains(securityToken)) {
            throw new ApiException(403, "InvalidAccessKeyId");
        }
        if (path.length() < 2 || path.endsWith("/")) {
            throw new ApiException(400, "InvalidObjectName");
        }
        db.oss.put(path.substring(1), body);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
