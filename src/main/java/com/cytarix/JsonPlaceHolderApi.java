package com.cytarix;

import je.b_2;
import le.f;

public interface JsonPlaceHolderApi  {
    /**
     * The response is typed as forexMain, which wraps forexConversion and its rows.
     */
    @f("n_forex.json")
    b_2<forexMain> doGetListResources();
}
