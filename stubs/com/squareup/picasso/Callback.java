// Replacement for Picasso's load callback (see Picasso.java in this folder).
package com.squareup.picasso;

public interface Callback {
    void onSuccess();

    void onError();
}
