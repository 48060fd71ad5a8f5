// Stand-in for the Mintegral ad SDK (com.mbridge.msdk): an HTTP header of an answer (the stand-in sends none).
package com.mbridge.msdk.foundation.same.net.http;

public final class HttpHeader {
}
