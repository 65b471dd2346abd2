// Stand-in for the Bafenyi pay library's listeners. See PayUtil.
package com.bafenyi.zh.bafenyipaylib;

public final class PayListener {

    private PayListener() {
    }

    /**
     * Told when a payment went through.
     */
    public interface GetPayResult {
        void onSuccess();
    }
}
