package com.mivorio.dev658979.app760196;

import com.bumptech.glide.d.a;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Requests DecodeFormat.PREFER_ARGB_8888, trading memory for full colour and alpha.
 */
public class GlideConfiguration implements a {

    @Override
    public final void a(f_2 builder) {
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }

}
