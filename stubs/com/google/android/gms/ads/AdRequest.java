package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's ad request, under the shrunk names that the app calls: the
 * builder's b() takes a test device, a() builds the request.
 */
public class AdRequest {

    public static class Builder {

        public Builder b(String testDeviceId) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
