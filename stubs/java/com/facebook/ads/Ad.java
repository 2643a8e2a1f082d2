// Stand-in for Facebook Audience Network's Ad (the library is not served).
package com.facebook.ads;

public interface Ad {
    void destroy();
}
