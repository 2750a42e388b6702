package com.cytarix;

import td.b0_2;
import td.q_2;
import td.s_2;

import yd.f;

public final class CacheInterceptor implements s_2 {

    @Override
    public final b0_2 a(f chain) {
        b0_2 originalResponse = chain.b(chain.f);
        b0_2.a_2 builder = new b0_2.a_2(originalResponse);
        q_2.a_2 headers = builder.f_3;
        q_2.b_2.a("Cache-Control");
        q_2.b_2.b("public, max-age=60", "Cache-Control");
        // Existing Cache-Control values are removed first, so only "public, max-age=60" remains.
        headers.f("Cache-Control");
        headers.c("Cache-Control", "public, max-age=60");
        builder.f_3.f("Pragma");

        return builder.a();
    }
}
